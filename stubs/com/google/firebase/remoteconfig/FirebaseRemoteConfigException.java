package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Remote Config's FirebaseRemoteConfigException (not served here): a Remote Config
 * failure with its code.
 */
public class FirebaseRemoteConfigException extends FirebaseException {

    public final Code code;

    public FirebaseRemoteConfigException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    /** What kind of failure it was. */
    public enum Code {
        UNKNOWN,
        CONFIG_UPDATE_STREAM_ERROR
    }
}

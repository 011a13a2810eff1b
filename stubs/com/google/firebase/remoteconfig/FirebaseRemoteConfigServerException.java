package com.google.firebase.remoteconfig;

/**
 * Stand-in for Remote Config's FirebaseRemoteConfigServerException (not served here): a failure
 * answered by the back end, with its HTTP status code.
 */
public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {

    public final int httpStatusCode;

    public FirebaseRemoteConfigServerException(
            int httpStatusCode, String detailMessage, Code code) {
        super(detailMessage, code);
        this.httpStatusCode = httpStatusCode;
    }
}

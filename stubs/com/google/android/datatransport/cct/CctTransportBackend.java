/*
 * Has no send method, unlike the library's backend, which uploads each batch over HTTP.
 */
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * Stand-in for Data Transport's CctTransportBackend (its library is not in the build): the parts
 * of one upload request and its answer, and the encoder and read timeout the request is sent with.
 */
public class CctTransportBackend {

    public final DataEncoder dataEncoder;

    public final int readTimeout;

    /**
     * Takes the encoder and timeout directly; the library's backend is built from a Context and
     * two clocks.
     */
    public CctTransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** One request: where it goes, what it carries and the API key sent with it, if any. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** One answer: its status, where a redirect points and how long to wait before the next request. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

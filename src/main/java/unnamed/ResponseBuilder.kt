/*
 * Copies the four fields out of an existing response so a caller can change them, for example by
 * swapping the body. The caller can then build a new response that keeps the rest.
 */
package unnamed

import okhttp3.Handshake
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Builds a response on top of an okhttp [Response.Builder], keeping the handshake, body and
 * timing as plain properties that are written into the response when it is built.
 */
class ResponseBuilder(private val builder: Response.Builder) {
    var handshake: Handshake? = null
    var body: ResponseBody? = null
    var sentRequestAtMillis = 0L
    var receivedResponseAtMillis = 0L

    constructor(response: Response) : this(response.newBuilder()) {
        handshake = response.handshake
        body = response.body
        sentRequestAtMillis = response.sentRequestAtMillis
        receivedResponseAtMillis = response.receivedResponseAtMillis
    }

    fun request(request: Request): ResponseBuilder = apply { builder.request(request) }

    /**
     * All four fields are written on every build, so a body set to null here yields a response
     * with no body.
     */
    fun build(): Response = builder
        .handshake(handshake)
        .body(body)
        .sentRequestAtMillis(sentRequestAtMillis)
        .receivedResponseAtMillis(receivedResponseAtMillis)
        .build()
}

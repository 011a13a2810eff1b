/*
 * Ends the interceptor chain without calling proceed: it writes the request on the chain's
 * exchange and reads the response back. The order is headers, then the body or, with Expect:
 * 100-continue, an early read of response headers, then finishRequest, then the final response
 * headers, skipping one 100 interim response, then the body source. Each IOException caught here
 * is reported to the event listener and to trackFailure before it is rethrown; write-side ones as
 * requestFailed, body-source ones as responseFailed.
 */
package unnamed

import java.io.IOException
import java.net.ProtocolException
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod.permitsRequestBody
import okhttp3.internal.http.RealResponseBody
import okio.buffer

/**
 * forWebSocket only changes the handling of a 101 response.
 */
class CallServerInterceptor(private val forWebSocket: Boolean) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): Response {
        // The chain must already carry an exchange, or !! throws.
        val exchange = chain.exchange!!
        val request = chain.request
        val requestBody = request.body
        // Taken before headers are written and reused as sentRequestAtMillis, even when a 100
        // response is re-read.
        val sentRequestMillis = System.currentTimeMillis()
        // Ensures responseHeadersStart fires only once across the Expect path and the normal read.
        var invokeStartEvent = true
        var responseBuilder: ResponseBuilder? = null
        try {
            exchange.eventListener.requestHeadersStart(exchange.call)
            exchange.codec.writeRequestHeaders(request)
            exchange.eventListener.requestHeadersEnd(exchange.call)
        } catch (e: IOException) {
            exchange.eventListener.requestFailed(exchange.call, e)
            exchange.trackFailure(e)
            // Rethrown after reporting, so the chain above sees the original exception.
            throw e
        }
        // A body is sent only when the method permits one and a body object exists.
        if ((permitsRequestBody(request.method) && requestBody != null)) {
            // With an "Expect: 100-continue" header, the response headers are read before
            // the request body is sent; if they arrive, the request body is not transmitted.
            if ("100-continue".equals(request.header("Expect"), true)) {
                try {
                    // Flushes the headers so the server can answer before any body is sent.
                    exchange.codec.flushRequest()
                } catch (e: IOException) {
                    exchange.eventListener.requestFailed(exchange.call, e)
                    exchange.trackFailure(e)
                    throw e
                }
                // Waits for the server's reply to the Expect header before the body is written.
                responseBuilder = exchange.readResponseHeaders(true)
                exchange.eventListener.responseHeadersStart(exchange.call)
                // Already fired, so the later reads skip responseHeadersStart.
                invokeStartEvent = false
            }
            // A non-null builder means the server answered the Expect header with a final
            // response, so the body is never sent and is marked complete.
            if (responseBuilder != null) {
                exchange.call.bodyComplete(exchange, true, false, null)
                // An HTTP/1 connection still owes the unsent body, so it takes no new exchanges.
                if (exchange.connection.protocol() != Protocol.HTTP_2 && exchange.connection.protocol() != Protocol.H2_PRIOR_KNOWLEDGE) {
                    // HTTP/2 gives each exchange its own stream, so the unsent body does not block
                    // the connection there.
                    exchange.codec.connection().noNewExchanges()
                }
            } else {
                // The body goes out normally from here, whether or not an Expect header was sent.
                exchange.awaitingContinue = false
                // May be -1 when the length is unknown; both the codec and the counting sink get
                // it.
                val contentLength = requestBody.contentLength()

                exchange.eventListener.requestBodyStart(exchange.call)
                val rawRequestBody = exchange.codec.createRequestBody(
                    request,
                    contentLength
                )
                // The sink wraps the codec's raw sink with the declared length before buffering.
                val bufferedRequestBody = exchange.RequestBodySink(rawRequestBody, contentLength).buffer()
                requestBody.writeTo(bufferedRequestBody)
                // Closing ends the body stream before finishRequest runs.
                bufferedRequestBody.close()
            }
        } else {
            // No body for this method, or none given: the request side is complete at once.
            exchange.call.bodyComplete(exchange, true, false, null)
        }
        try {
            // Runs on every path, after any body is written.
            exchange.codec.finishRequest()
        } catch (e: IOException) {
            exchange.eventListener.requestFailed(exchange.call, e)
            exchange.trackFailure(e)
            throw e
        }
        if (responseBuilder == null) {
            // Assumes headers are always available on this non-Expect read.
            responseBuilder = exchange.readResponseHeaders(false)!!
            // Skipped when the Expect read already fired it.
            if (invokeStartEvent) {
                exchange.eventListener.responseHeadersStart(exchange.call)
                invokeStartEvent = false
            }
        }
        // Every built response records the request, handshake and both timestamps.
        responseBuilder.request(request)
        responseBuilder.handshake = exchange.connection.handshake
        responseBuilder.sentRequestAtMillis = sentRequestMillis
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
        // Example: a 100 answer read here is replaced below by the final headers, say 200, on the
        // same exchange.
        var response = responseBuilder.build()
        var code = response.code
        // A 100 Continue interim response is discarded and the final headers are read; the send
        // time is kept and the receive time refreshed.
        if (code == 100) {
            // Only one interim 100 is skipped; a second would be returned as the response.
            responseBuilder = exchange.readResponseHeaders(false)!!
            if (invokeStartEvent) {
                exchange.eventListener.responseHeadersStart(exchange.call)
            }
            responseBuilder.request(request)
            responseBuilder.handshake = exchange.connection.handshake
            responseBuilder.sentRequestAtMillis = sentRequestMillis
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
            response = responseBuilder.build()
            code = response.code
        }
        // Fires once, after any 100 has been skipped.
        exchange.eventListener.responseHeadersEnd(exchange.call)
        // For a web socket upgrade the body is replaced with an empty one, so the socket stream is
        // not consumed as a response body.
        response = if (forWebSocket && code == 101) {
            // Upgraded web socket connection: the response gets an empty body.
            val upgradeBuilder = ResponseBuilder(response)
            upgradeBuilder.body = EMPTY_RESPONSE
            upgradeBuilder.build()
        } else {
            val bodyBuilder = ResponseBuilder(response)
            // Opening the body source can fail; that is reported as responseFailed rather than
            // requestFailed.
            val responseBody = try {
                val contentType = response.header("Content-Type")
                val contentLength = exchange.codec.reportedContentLength(response)
                // Opening the source is what can throw here; Content-Type may be null and passes
                // through as is.
                val rawSource = exchange.codec.openResponseBodySource(response)
                val source = exchange.ResponseBodySource(rawSource, contentLength)
                // Buffered source over the counting source, with the reported length and type.
                RealResponseBody(contentType, contentLength, source.buffer())
            } catch (e: IOException) {
                exchange.eventListener.responseFailed(exchange.call, e)
                exchange.trackFailure(e)
                throw e
            }
            bodyBuilder.body = responseBody
            bodyBuilder.build()
        }
        // Connection: close on either the request or the response stops the connection from taking
        // new exchanges.
        if ("close".equals(response.request.header("Connection"), true) ||
            "close".equals(response.header("Connection"), true)
        ) {
            // The current response is returned as usual; only new exchanges are refused.
            exchange.codec.connection().noNewExchanges()
        }
        // Responses 204 and 205 must not carry a body: a missing body or unknown length (-1) or 0
        // passes, while a length of 12 throws.
        if ((code == 204 || code == 205) && response.body?.contentLength() ?: -1L > 0L) {
            throw ProtocolException(
                "HTTP " + code + " had non-zero Content-Length: " + response.body?.contentLength()
            )
        }
        return response
    }
}

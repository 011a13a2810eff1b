/*
 * Callbacks come as start and end pairs, with a failed variant in place of an end.
 * Exchange.bodyComplete picks end or failed for each side that finished.
 */
package unnamed

import java.io.IOException

/**
 * Told of each step of an exchange; every step does nothing unless a listener overrides it.
 */
interface ExchangeEventListener {
    fun requestHeadersStart(call: ExchangeCall) {}

    fun requestHeadersEnd(call: ExchangeCall) {}

    fun requestBodyStart(call: ExchangeCall) {}

    /**
     * byteCount is the count the request body wrapper had reached when it completed.
     */
    fun requestBodyEnd(call: ExchangeCall, byteCount: Long) {}

    fun requestFailed(call: ExchangeCall, ioe: IOException) {}

    fun responseHeadersStart(call: ExchangeCall) {}

    fun responseHeadersEnd(call: ExchangeCall) {}

    fun responseBodyEnd(call: ExchangeCall, byteCount: Long) {}

    fun responseFailed(call: ExchangeCall, ioe: IOException) {}
}

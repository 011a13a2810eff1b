package unnamed

import java.io.IOException

/**
 * A call as its exchanges see it: holds the exchange in progress until both its request body and
 * its response body are done.
 */
class ExchangeCall {
    var exchange: Exchange? = null
        private set
    private var requestBodyOpen = false
    private var responseBodyOpen = false

    /**
     * Makes [exchange] the call's exchange in progress, with both bodies still open.
     */
    fun startExchange(exchange: Exchange) {
        this.exchange = exchange
        requestBodyOpen = true
        responseBodyOpen = true
    }

    /**
     * Marks the request and/or response body of [exchange] done, dropping the exchange once both
     * are; an exchange that is no longer the current one changes nothing. Returns [e] for the
     * caller to rethrow.
     */
    fun <E : IOException?> bodyComplete(
        exchange: Exchange,
        requestDone: Boolean,
        responseDone: Boolean,
        e: E
    ): E {
        if (exchange != this.exchange) return e
        if (requestDone) requestBodyOpen = false
        if (responseDone) responseBodyOpen = false
        if (!requestBodyOpen && !responseBodyOpen) this.exchange = null
        return e
    }
}

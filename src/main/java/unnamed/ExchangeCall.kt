package unnamed

import java.io.IOException

/**
 * A call as its exchanges see it: told when an exchange's request or response body is done. It
 * keeps nothing of that, so it hands the failure back for the caller to rethrow.
 */
class ExchangeCall {
    /**
     * Told that the request and/or response body of [exchange] is done; returns [e].
     */
    fun <E : IOException?> bodyComplete(
        exchange: Exchange,
        requestDone: Boolean,
        responseDone: Boolean,
        e: E
    ): E = e
}

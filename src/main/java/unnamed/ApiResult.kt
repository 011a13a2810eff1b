package unnamed

import okhttp3.Response

/**
 * The outcome of a Retrofit call: the body read from a successful reply, or the error that
 * stopped it.
 */
sealed class ApiResult<out T> {

    /**
     * A 2xx reply; [raw] is the HTTP reply it was read from.
     */
    data class Success<out T>(val data: T?, val raw: Response) : ApiResult<T>()

    /**
     * No usable reply: a failed connection, an error status or an empty body.
     */
    data class Failure(val error: NetworkError) : ApiResult<Nothing>()
}

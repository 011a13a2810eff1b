package unnamed

import okhttp3.Request

/**
 * Sends a request carrying [R] and answers with a Result holding the data sent, or the failure.
 */
interface SerializableProvider<R> {
    suspend fun provide(
        requestURL: Request,
        list: R
    ): Result<R>

}

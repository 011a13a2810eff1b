/*
 * Contract for a suspending send, which callers must await from a coroutine.
 */
package unnamed

import okhttp3.Request

/**
 * Sends a request carrying [R] and answers with a Result holding the data sent, or the failure.
 */
interface SyncRequestsDataSource<R> {
    suspend fun syncRequest(
        request: Request,
        data: R
    ): Result<R>

}

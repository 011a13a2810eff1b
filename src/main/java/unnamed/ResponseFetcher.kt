/*
 * Runs an OkHttp request as a suspending call and turns its outcome into a Result. On success the
 * given value is returned unchanged, and the response body is never read.
 */
package unnamed

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ResponseFetcher<T>(val okHttpClient: OkHttpClient) : SyncRequestsDataSource<T> {
    override suspend fun syncRequest(request: Request, list: T): Result<T> {
        var result: Result<T> = Result.success(list)
        var response: Response? = null
        val call = okHttpClient.newCall(request)
        try {
            response = call.await()
            // A non-2xx status, such as 404, becomes an IOException failure.
            if (!response.isSuccessful) {
                result = Result.failure(IOException("Unexpected response $response"))
            }
        } catch (exception: Exception) {
            result = Result.failure(exception)
        } finally {
            // Closing here frees the connection on both success and error paths.
            response?.close()
        }
        return result
    }
}

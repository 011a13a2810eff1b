package unnamed

import java.io.IOException

/**
 * Wraps the request so that any failure becomes a Result failure instead of a thrown exception.
 */
class ResponseFetcher(val okHttpClient: HttpClient) : SerializableProvider<List<DataTrack>> {
    override suspend fun provide(request: HttpRequest, list: List<DataTrack>): Result<List<DataTrack>> {
        // Starts as success holding the input list, so a successful response returns the list
        // unchanged.
        var result: Result<List<DataTrack>> = Result.success(list)
        var response: ApiResult? = null
        val call = okHttpClient.newCall(request)
        try {
            response = Analytics.await(call)
            if (!response.isSuccessful()) {
                result = Result.failure(IOException("Unexpected response $response"))
            }
        } catch (exception: Exception) {
            result = Result.failure(exception)
        } finally {
            // Runs on both paths; response stays null if the await threw.
            response?.close()
        }
        return result
    }
}

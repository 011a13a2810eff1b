/*
 * ApiCallback links a Retrofit callback to a suspended coroutine by resuming its continuation with
 * an ApiResult, and the await extension sets this up.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback(val continuation: CancellableContinuation<ApiResult<Any?>>) : Callback<Any?> {

    /**
     * A cancelled continuation is left alone, because its coroutine has already ended. The failure
     * message comes from localizedMessage.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when {
            continuation.isCancelled -> return
            else -> continuation.resume(ApiResult.Failure(NetworkError(e.localizedMessage)))
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A success needs both a 2xx status and a non-null body. A non-2xx reply becomes a failure
        // carrying its HTTP code, for example "Error: 404".
        val result = when {
            response.isSuccessful -> {
                when (val body = response.body()) {
                    null -> {
                        ApiResult.Failure(NetworkError("Response with null body"))
                    }
                    else -> {
                        ApiResult.Success(body, response.raw())
                    }
                }
            }
            else -> ApiResult.Failure(NetworkError("Error: " + response.raw().code))
        }
        continuation.resume(result)
    }
}

/**
 * Runs this call and suspends until [ApiCallback] turns its reply into an [ApiResult]; cancelling
 * the coroutine cancels the call.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Call<T>.await(): ApiResult<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    (this as Call<Any?>).enqueue(ApiCallback(continuation as CancellableContinuation<ApiResult<Any?>>))
}

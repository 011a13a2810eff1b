/*
 * Bridges OkHttp's callback API to a suspend call.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Runs the call without blocking the coroutine: it resumes with the response, or with the
 * IOException the call failed with; cancelling the coroutine cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // On an already cancelled continuation this resume is ignored.
            continuation.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            // A failure after cancellation, such as one caused by cancel() below, is dropped.
            if (!continuation.isCancelled) {
                continuation.resumeWithException(e)
            }
        }
    })
    // If the coroutine is already cancelled, the handler runs at once.
    continuation.invokeOnCancellation {
        cancel()
    }
}

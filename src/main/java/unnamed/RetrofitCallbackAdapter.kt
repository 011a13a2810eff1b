package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.HttpException

/**
 * Turns plain, HTTP and task callbacks into one continuation; each instance should get exactly one
 * completion.
 */
class RetrofitCallbackAdapter(
    val continuation: CancellableContinuation<Any?>
) : IOCallback<ApiCall<*>>, HttpFailureCallback<Call2<*>>, TaskCompleteListener {

    override fun onResponse(
        apiCall: ApiCall<*>,
        result: ApiResult<*>
    ) {
        continuation.resume(result)
    }

    override fun onIoFailure(call: ApiCall<*>, t: IOException) {
        // IO failures that arrive after cancellation are dropped rather than delivered.
        if (continuation.isCancelled) return
        continuation.resumeWithException(t)
    }

    override fun onHttpResponse(apiCall: Call2<*>, response: HttpResponse<*>) {
        // Any unsuccessful raw response becomes an HttpException; success resumes with the body,
        // which may be null.
        if (response.raw.isSuccessful) {
            continuation.resume(response.body)
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(apiCall: Call2<*>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onComplete(task: Task<*>) {
        val exception = task.exception
        if (exception == null) {
            // A cancelled task with no exception cancels the continuation instead of resuming with
            // a result.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}

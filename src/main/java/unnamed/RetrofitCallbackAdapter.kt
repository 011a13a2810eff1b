/*
 * Resumes one suspended coroutine from whichever of three callback styles fires: an OkHttp call, a
 * Retrofit call or a Play services Task. Success resumes with the response, body or result, and
 * failure resumes with the exception.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Response
import retrofit2.Callback
import retrofit2.HttpException

class RetrofitCallbackAdapter(
    val continuation: CancellableContinuation<Any?>
) : okhttp3.Callback, Callback<Any?>, OnCompleteListener<Any?> {

    override fun onResponse(
        apiCall: okhttp3.Call,
        result: Response
    ) {
        continuation.resume(result)
    }

    /**
     * An OkHttp failure on an already cancelled continuation is dropped instead of resumed.
     */
    override fun onFailure(call: okhttp3.Call, t: IOException) {
        if (continuation.isCancelled) return
        continuation.resumeWithException(t)
    }

    override fun onResponse(apiCall: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        // A non-2xx status is raised as HttpException; a successful response may still resume with
        // a null body.
        if (response.raw().isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(apiCall: retrofit2.Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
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

/*
 * Bridges a Retrofit Callback to a suspended coroutine by resuming the continuation from whichever
 * callback fires. A transport failure passes its Throwable through, and a non-2xx response becomes
 * an HttpException. A successful response with a body resumes with that body. A successful
 * response with a null body becomes a KotlinNullPointerException naming the service method.
 */
package unnamed

import kotlin.KotlinNullPointerException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class CallbackContinuationResumer(
    val continuation: CancellableContinuation<Any?>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            continuation.resumeWith(Result.failure(HttpException(response)))
            return
        }

        /*
         * A successful response can still carry a null body
         */
        val body = response.body()
        if (body != null) {
            continuation.resumeWith(Result.success(body))
            return
        } else {
            // The Invocation tag gives the declaring class and method for the message, and the !!
            // throws if the request carries no such tag.
            val invocation = call.request()
                .tag(Invocation::class.java)!!
            val method = invocation.method()
            val declaringClass = method.declaringClass
            var message = "Response from " +
                    declaringClass.name +
                    '.'.toString() +
                    method.name +
                    " was null but response body type was declared as non-null"
            var exception = KotlinNullPointerException(message)
            continuation.resumeWith(Result.failure(exception))
        }
    }
}

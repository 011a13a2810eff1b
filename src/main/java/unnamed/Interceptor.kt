/*
 * Single-method contract; the Throws annotation declares IOException for Java callers.
 */
package unnamed

import java.io.IOException
import okhttp3.Response

/**
 * One step of a call's processing: takes the chain's request and returns its response.
 */
interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: RealInterceptorChain): Response
}

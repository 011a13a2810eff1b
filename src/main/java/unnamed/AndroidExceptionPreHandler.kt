/*
 * Coroutine context element, keyed as the InvocationErrorHandler. On API 26 and 27 it passes a
 * coroutine's uncaught error to Thread's uncaught-exception pre-handler. The method is found by
 * reflection on the first error and cached in a volatile field.
 */
package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AndroidExceptionPreHandler : AbstractCoroutineContextElement(InvocationErrorHandler.Instance), InvocationErrorHandler {
    /**
     * this marks "not looked up yet", because null is a valid cached result meaning the method is
     * unavailable.
     */
    @Volatile
    private var _preHandler: Any? = this // Not initialized yet

    override fun onInvocationError(context: CoroutineContext, e: Throwable) {
        // Only API 26 and 27 forward to the pre-handler. On other levels this handler does
        // nothing.
        if (Build.VERSION.SDK_INT in 26..27) {
            // Read once into a local, so the sentinel test and the cast see the same value even
            // while another thread stores a result.
            val pre = _preHandler
            val preHandlerMethod = if (pre !== this) pre as Method? else {
                // Reflectively get Thread's getUncaughtExceptionPreHandler in runtime
                val method = try {
                    // The method is accepted only if it is public and static, since it is invoked
                    // with a null receiver.
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf { candidate ->
                        Modifier.isPublic(candidate.modifiers) && Modifier.isStatic(candidate.modifiers)
                    }
                } catch (e: Throwable) {
                    // A missing method, or a reflection or security failure, lands here and caches
                    // null.
                    null
                }
                // The lookup result is cached, including null, so the reflective search runs only
                // until a result is stored.
                _preHandler = method // Fallback to null if failure
                method
            }
            // Called with a null receiver, which the public-static check allows. A null result, or
            // one that is not an UncaughtExceptionHandler, is dropped by the safe cast.
            val result = preHandlerMethod?.invoke(null)
            val handler = result as? Thread.UncaughtExceptionHandler
            // If no pre-handler is found, the error is not forwarded.
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }
}

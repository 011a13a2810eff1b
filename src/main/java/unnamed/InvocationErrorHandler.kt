/*
 * Coroutine context element that receives errors raised while invoking something. Its companion
 * Instance is the key, so context[InvocationErrorHandler] finds the installed handler.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface InvocationErrorHandler : CoroutineContext.Element {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun onInvocationError(context: CoroutineContext, exception: Throwable)

    companion object Instance : CoroutineContext.Key<InvocationErrorHandler>
}

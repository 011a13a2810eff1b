@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

internal class UndeliveredElementHandler<E>(private val onUndelivered: (E) -> Unit, private val value: E, private val context: CoroutineContext) : (Throwable) -> Unit {
  /**
   * The cause is not used. If onUndelivered throws, the wrapped exception goes to the context's
   * coroutine exception handler instead of propagating.
   */
  override fun invoke(cause: Throwable) {
    val exception: UndeliveredElementException? = onUndelivered.callUndeliveredElementCatchingException(value, null)
    if (exception != null) {
      handleCoroutineException(context, exception)
    }
  }
}

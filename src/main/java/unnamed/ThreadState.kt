/*
 * Fixed-size parallel arrays pair thread context elements with values for one coroutine context;
 * the arrays never grow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadState(
    val context: CoroutineContext,
    size: Int
) {
    /**
     * Parallel arrays indexed alike; every slot starts null and count starts at 0.
     */
    val values = arrayOfNulls<Any>(size)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    var count = 0
}

/*
 * Fold step that counts thread-context elements from 0: a lone element is returned as itself, and
 * from the second on an Int, e.g. 0, then E1, then 2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadContextCounter : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? = when {
        element is ThreadContextElement<*> -> {
            val countOrElement = count as? Int ?: 1
            if (countOrElement == 0) element else countOrElement + 1
        }
        else -> count
    }
}

/*
 * Fold step that switches each thread-context element into the current thread and stores, at the
 * next free index, the element and the old value it returns for later restoring. The state's
 * arrays must be sized by the count found beforehand.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadContextCollector : Lambda<ThreadState>(2), Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            state.values[state.count] = element.updateThreadContext(state.context)
            @Suppress("UNCHECKED_CAST")
            state.elements[state.count++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}

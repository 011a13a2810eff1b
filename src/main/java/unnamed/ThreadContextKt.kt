/*
 * Switches a coroutine context's thread-context elements onto the current thread and back.
 * updateThreadContext returns the state that restoreThreadContext must later receive: a marker for
 * none, a single element's old value, or a ThreadState holding every element and its old value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS_MARKER: Symbol = Symbol("NO_THREAD_ELEMENTS")

@JvmField
val countAll: ThreadContextCounter = ThreadContextCounter

@JvmField
val findFirstElement: ThreadContextFinder = ThreadContextFinder

@JvmField
val collectElements: ThreadContextCollector = ThreadContextCollector

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS_MARKER) {
        return
    }

    if (oldState is ThreadState) {
        // Elements are restored in the reverse order of their update, so the first one switched in
        // is the last one put back.
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val callThreadContext = context.fold(null, findFirstElement) as ThreadContextElement<Any?>
        callThreadContext.restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    val oldState = oldState ?: context.fold(0, countAll)!!
    if (oldState == 0) return NO_THREAD_ELEMENTS_MARKER
    return when (oldState) {
        is Int -> context.fold(ThreadState(context, oldState), collectElements)
        else -> (oldState as ThreadContextElement<*>).updateThreadContext(context)
    }
}

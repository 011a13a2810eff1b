/*
 * A single stateless function object that does the same nullable downcast as the lambda of the
 * ExecutorCoroutineDispatcher key, usable wherever a Function1 value is wanted.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Returns the given context element as an [ExecutorCoroutineDispatcher], or null if it is of another type.
 */
internal object ExecutorCoroutineDispatcherSafeCast : Function1<CoroutineContext.Element, ExecutorCoroutineDispatcher?> {
    override fun invoke(element: CoroutineContext.Element): ExecutorCoroutineDispatcher? {
        // Any other element type yields null instead of throwing.
        return element as? ExecutorCoroutineDispatcher
    }
}

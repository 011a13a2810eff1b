package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Returns the given context element as a [KeyedCloseable], or null if it is of another type.
 */
internal object KeyedCloseableSafeCast : Function1<CoroutineContext.Element, KeyedCloseable?> {
    override fun invoke(element: CoroutineContext.Element): KeyedCloseable? {
        // Any other element type yields null instead of throwing.
        return element as? KeyedCloseable
    }
}

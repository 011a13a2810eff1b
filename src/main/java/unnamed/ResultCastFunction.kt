package unnamed

/**
 * Returns the given context element as a [KeyedCloseable], or null if it is of another type.
 */
internal object ResultCastFunction : Function1<ExecutionContext.Element, KeyedCloseable?> {
    override fun invoke(element: ExecutionContext.Element): KeyedCloseable? {
        // Any other element type yields null instead of throwing.
        return element as? KeyedCloseable
    }
}

package unnamed

/**
 * Service that makes the main dispatcher; of several, the one with the highest [loadPriority]
 * is used.
 */
interface DispatcherFactory {
    fun loadPriority(): Int

    fun createDispatcher(allFactories: List<DispatcherFactory>): MainDispatcher

    /**
     * A hint to show when [createDispatcher] failed, or null.
     */
    fun hintOnError(): String?
}

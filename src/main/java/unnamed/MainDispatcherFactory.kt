/*
 * Contract for a main-dispatcher provider: a priority for choosing among providers, construction
 * given all the providers, and an optional error hint.
 */
package unnamed

/**
 * Service that makes the main dispatcher; of several, the one with the highest [loadPriority]
 * is used.
 */
interface MainDispatcherFactory {
    fun loadPriority(): Int

    fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainDispatcher

    /**
     * A hint to show when [createDispatcher] failed, or null.
     */
    fun hintOnError(): String?
}

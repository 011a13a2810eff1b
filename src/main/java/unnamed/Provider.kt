package unnamed

/**
 * Supplies a ProviderResult on request. setListener registers a ListenerType.
 */
interface Provider {
    fun setListener(listener: ListenerType)

    fun get(): ProviderResult
}

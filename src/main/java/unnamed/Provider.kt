package unnamed

/**
 * Supplies a ProviderResult on request. setListener registers a StartedApplication.
 */
interface Provider {
    fun setListener(listener: StartedApplication)

    fun get(): ProviderResult
}

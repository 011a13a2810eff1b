package unnamed

/**
 * What a [Provider] hands out once it has been started.
 */
interface ProviderResult

package unnamed

/**
 * The running dependency container of a started application, as a [Provider] hands it out.
 */
class KoinApplication : ProviderResult

package unnamed

/**
 * Thrown when a definition needs the Android context and Koin has none.
 */
class MissingContextException : IllegalStateException("No Android context in Koin")

package unnamed

/**
 * Description may be null; equality compares only the description.
 */
data class NetworkError(val description: String?)

package unnamed

/**
 * One parameter of a cached track request, stored apart from it: [trackId] is the request's id.
 */
data class CustomParam(
    val trackId: Long,
    val paramKey: String,
    val paramValue: String
)

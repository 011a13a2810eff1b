package unnamed

/**
 * A screen seen by auto tracking, as the request to cache and its parameters.
 */
data class AutoTrackEvent(
    val trackRequest: TrackRequest,
    val trackingParams: List<CustomParam>
)

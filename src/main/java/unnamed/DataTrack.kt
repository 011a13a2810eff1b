/*
 * Pairs one track request with a list of custom parameters; both fields stay reassignable.
 */
package unnamed

data class DataTrack(
    @JvmField var trackRequest: TrackRequest,
    @JvmField var customParams: List<CustomParam>
)

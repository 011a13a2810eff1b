/*
 * Returns the stored request with its parameters as a DataTrack.
 */
package unnamed

/**
 * Caches a track request with its parameters until the scheduler sends it: the request gets its
 * id, then each parameter is stored under that id.
 */
class CacheTrackRequest(
    private val trackRequestRepository: TrackRequestRepository,
    private val customParamRepository: CustomParamRepository
) {

    suspend operator fun invoke(params: Params): Result<DataTrack> = runCatching {
        val trackRequest = trackRequestRepository.addTrackRequest(params.trackRequest).getOrThrow()
        // Built after the insert because each CustomParam needs the stored request's id; an empty
        // map yields an empty list.
        val customParams = params.trackingParams.map { CustomParam(trackRequest.id, it.key, it.value) }
        // Nothing here removes the stored request if this insert fails.
        customParamRepository.insertCustomParams(ArrayList(customParams)).getOrThrow()
        DataTrack(trackRequest, customParams)
    }

    data class Params(val trackRequest: TrackRequest, val trackingParams: Map<String, String>)
}

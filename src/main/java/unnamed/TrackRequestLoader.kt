/*
 * Removes track requests through the repository and hands its Result straight back.
 */
package unnamed

class TrackRequestLoader(private val trackRequestRepository: TrackRequestRepository) {

    suspend operator fun invoke(params: Params): Result<Boolean> {
        // An empty list goes to clearAllTrackRequests instead of deleteTrackRequests.
        val trackRequest = if (params.trackRequests.isNotEmpty()) {
            trackRequestRepository.deleteTrackRequests(params.trackRequests)
        } else {
            trackRequestRepository.clearAllTrackRequests()
        }
        // Failures arrive inside the repository's Result, and this call adds no handling of its
        // own.
        return trackRequest
    }

    data class Params(val trackRequests: List<TrackRequest>)

}

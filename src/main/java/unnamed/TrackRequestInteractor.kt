/*
 * Loads track requests: all of them when no states are given, otherwise only those in the given
 * states.
 */
package unnamed

class TrackRequestInteractor(val trackRequestRepository: TrackRequestRepository) {
    suspend fun execute(params: Params): Result<List<DataTrack>> {
        val result = if (params.requestStates.isEmpty()) {
            trackRequestRepository.getTrackRequests()
        } else {
            trackRequestRepository.getTrackRequestsByStates(params.requestStates)
        }
        return result
    }

    data class Params(val requestStates: List<TrackRequest.State>)
}

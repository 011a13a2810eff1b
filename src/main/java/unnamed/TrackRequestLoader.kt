package unnamed

class TrackRequestLoader(private val trackRequestRepository: ValueEncoder) {

    suspend operator fun invoke(params: Params): Result<Boolean> {
        // An empty list goes to encodeNothing instead of encodeList.
        val trackRequest = if (params.trackRequests.isNotEmpty()) {
            trackRequestRepository.encodeList(params.trackRequests)
        } else {
            trackRequestRepository.encodeNothing()
        }
        // The encoder's Result is returned unchanged, failures included.
        return trackRequest
    }

    data class Params(val trackRequests: List<TrackRequest>)

}

package unnamed

class TrackRequestRepositoryImpl(
    private val trackRequestDao: JsonNodeVisitor,
) : TrackRequestRepository {
    override suspend fun getTrackRequests(): Result<List<DataTrack>> = runCatching { trackRequestDao.visitLiteral() }
    override suspend fun deleteTrackRequests(trackRequests: List<TrackRequest>): Result<Boolean> = runCatching {
        trackRequestDao.visitList(trackRequests)
        true
    }

    override suspend fun updateTrackRequests(trackRequests: Array<TrackRequest>): Result<List<TrackRequest>> = runCatching {
        trackRequestDao.visitArray(*trackRequests)
        trackRequests.toList()
    }

    override suspend fun addTrackRequest(trackRequest: TrackRequest): Result<TrackRequest> = runCatching {
        trackRequestDao.visitEntry(trackRequest).also {
            trackRequest.id = it as Long
        }
        trackRequest
    }

    override suspend fun clearAllTrackRequests(): Result<Boolean> = runCatching {
        trackRequestDao.visitNull()
        true
    }

    override suspend fun getTrackRequestsByStates(states: List<TrackRequest.State>): Result<List<DataTrack>> = runCatching {
        trackRequestDao.visitObjectList(states)
    }
}

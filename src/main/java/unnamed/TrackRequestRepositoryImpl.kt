/*
 * Wraps each TrackRequestDao call in runCatching, so a thrown exception becomes a failed Result.
 * Write calls report success as true or by returning their input.
 */
package unnamed

class TrackRequestRepositoryImpl(
    private val trackRequestDao: TrackRequestDao,
) : TrackRequestRepository {
    override suspend fun getTrackRequests(): Result<List<DataTrack>> = runCatching { trackRequestDao.getTrackRequests() }
    override suspend fun deleteTrackRequests(trackRequests: List<TrackRequest>): Result<Boolean> = runCatching {
        trackRequestDao.deleteTrackRequests(trackRequests)
        true
    }

    override suspend fun updateTrackRequests(trackRequests: Array<TrackRequest>): Result<List<TrackRequest>> = runCatching {
        trackRequestDao.updateTrackRequests(*trackRequests)
        // Returns the input array as a list, not rows read back from the DAO.
        trackRequests.toList()
    }

    override suspend fun addTrackRequest(trackRequest: TrackRequest): Result<TrackRequest> = runCatching {
        trackRequestDao.insertTrackRequest(trackRequest).also {
            // The insert result is cast to Long and stored as the id on the caller's own object. A
            // non-Long result makes the Result fail.
            trackRequest.id = it as Long
        }
        trackRequest
    }

    override suspend fun clearAllTrackRequests(): Result<Boolean> = runCatching {
        trackRequestDao.clearAll()
        true
    }

    override suspend fun getTrackRequestsByStates(states: List<TrackRequest.State>): Result<List<DataTrack>> = runCatching {
        trackRequestDao.getTrackRequestsByState(states)
    }
}

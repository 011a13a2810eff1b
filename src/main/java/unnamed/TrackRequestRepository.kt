/*
 * Suspending view of the cached track requests; each call wraps its value or its failure in a
 * Result. Deletes and clears report a Boolean, while updates and adds return the requests they
 * handled.
 */
package unnamed

/**
 * Every method suspends and returns a Result, including getTrackRequests and clearAllTrackRequests.
 */
public interface TrackRequestRepository {

    public suspend fun getTrackRequests(): Result<List<DataTrack>>

    public suspend fun deleteTrackRequests(trackRequests: List<TrackRequest>): Result<Boolean>

    public suspend fun updateTrackRequests(trackRequests: Array<TrackRequest>): Result<List<TrackRequest>>

    public suspend fun addTrackRequest(trackRequest: TrackRequest): Result<TrackRequest>

    public suspend fun clearAllTrackRequests(): Result<Boolean>

    public suspend fun getTrackRequestsByStates(states: List<TrackRequest.State>): Result<List<DataTrack>>
}

/*
 * Reads return DataTrack, which pairs a request with its custom parameters. insertTrackRequest
 * returns the id the store gave the new request.
 */
package unnamed

/**
 * The track request store: all cached requests with their custom parameters, or those in given
 * states, and the updates, deletions, insertions and clearing of requests.
 */
interface TrackRequestDao {
    fun updateTrackRequests(vararg trackRequests: TrackRequest)

    fun deleteTrackRequests(list: List<TrackRequest>)

    fun getTrackRequests(): List<DataTrack>

    fun getTrackRequestsByState(states: List<TrackRequest.State>): List<DataTrack>

    fun clearAll()

    fun insertTrackRequest(trackRequest: TrackRequest): Long
}

/*
 * Sends one tracking request and records its outcome. The request is marked DONE or FAILED in the
 * repository, and the Result is returned unchanged.
 */
package unnamed

import okhttp3.Request

class TrackSyncUseCase(
    val trackRequestRepository: TrackRequestRepository,
    val syncRequestsDataSource: SyncRequestsDataSource<DataTrack>
) {
    suspend fun syncTrack(t: Params): Result<DataTrack> {
        return syncRequestsDataSource.syncRequest(t.request, t.dataTrack)
            .onSuccess {
                it.trackRequest.state = TrackRequest.State.DONE
                trackRequestRepository.updateTrackRequests(arrayOf(it.trackRequest))
            }
            .onFailure {
                // A failure carries no DataTrack, so the request from the input params is marked
                // instead.
                t.dataTrack.trackRequest.state = TrackRequest.State.FAILED
                trackRequestRepository.updateTrackRequests(arrayOf(t.dataTrack.trackRequest))
            }
    }

    data class Params(val request: Request, val dataTrack: DataTrack)
}

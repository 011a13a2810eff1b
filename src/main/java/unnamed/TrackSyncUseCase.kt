package unnamed

class TrackSyncUseCase(
    val trackRequestRepository: SyncRepository,
    val syncRequestsDataSource: Repository<DataTrack>
) {
    /**
     * Marks the request DONE or FAILED, saves it either way, and returns the result unchanged.
     */
    suspend fun syncTrack(t: Params): Result<DataTrack> {
        return syncRequestsDataSource.get(t.request, t.dataTrack)
            .onSuccess {
                it.trackRequest.state = TrackRequest.State.DONE
                trackRequestRepository.update(it.trackRequest)
            }
            .onFailure {
                // A failure yields no track, so the input track's request is updated.
                t.dataTrack.trackRequest.state = TrackRequest.State.FAILED
                trackRequestRepository.update(t.dataTrack.trackRequest)
            }
    }

    data class Params(val request: HttpRequest, val dataTrack: DataTrack)
}

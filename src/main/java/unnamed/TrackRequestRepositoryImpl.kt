package unnamed

class TrackRequestRepositoryImpl(
    private val trackRequestDao: TrackRequestDao,
) : ValueEncoder {
    override suspend fun encodeDefault(): Result<List<DataTrack>> = runCatching { trackRequestDao.getTrackRequests() }
    override suspend fun encodeList(list: List<TrackRequest>): Result<Boolean> = runCatching {
        trackRequestDao.deleteTrackRequests(list)
        true
    }

    override suspend fun encodeArray(array: Array<TrackRequest>): Result<List<TrackRequest>> = runCatching {
        trackRequestDao.updateTrackRequests(*array)
        array.toList()
    }

    override suspend fun encodeItem(item: TrackRequest): Result<TrackRequest> = runCatching {
        trackRequestDao.insertTrackRequest(item).also {
            item.id = it as Long
        }
        item
    }

    override suspend fun encodeNothing(): Result<Boolean> = runCatching {
        trackRequestDao.clearAll()
        true
    }

    override suspend fun encodeItems(array: List<TrackRequest.State>): Result<List<DataTrack>> = runCatching {
        trackRequestDao.getTrackRequestsByState(array)
    }
}

package unnamed

class TrackRequestRepositoryImpl(
    private val trackRequestDao: JsonNodeVisitor,
) : ValueEncoder {
    override suspend fun encodeDefault(): Result<List<DataTrack>> = runCatching { trackRequestDao.visitLiteral() }
    override suspend fun encodeList(list: List<TrackRequest>): Result<Boolean> = runCatching {
        trackRequestDao.visitList(list)
        true
    }

    override suspend fun encodeArray(array: Array<TrackRequest>): Result<List<TrackRequest>> = runCatching {
        trackRequestDao.visitArray(*array)
        array.toList()
    }

    override suspend fun encodeItem(item: TrackRequest): Result<TrackRequest> = runCatching {
        trackRequestDao.visitEntry(item).also {
            item.id = it as Long
        }
        item
    }

    override suspend fun encodeNothing(): Result<Boolean> = runCatching {
        trackRequestDao.visitNull()
        true
    }

    override suspend fun encodeItems(array: List<TrackRequest.State>): Result<List<DataTrack>> = runCatching {
        trackRequestDao.visitObjectList(array)
    }
}

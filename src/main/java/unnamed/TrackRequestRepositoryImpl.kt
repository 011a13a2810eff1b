package unnamed

import java.io.Serializable

class TrackRequestRepositoryImpl(
    private val trackRequestDao: JsonNodeVisitor,
) : ValueEncoder {
    override suspend fun encodeDefault(): Serializable = runCatching { trackRequestDao.visitLiteral() }
    override suspend fun encodeList(list: List<TrackRequest>): Serializable = runCatching {
        trackRequestDao.visitList(list)
        true
    }

    override suspend fun encodeArray(array: Array<TrackRequest>): Serializable = runCatching {
        trackRequestDao.visitArray(*array)
        array.toList()
    }

    override suspend fun encodeItem(item: TrackRequest): Serializable = runCatching {
        trackRequestDao.visitEntry(item).also {
            item.id = it as Long
        }
        item
    }

    override suspend fun encodeNothing(): Serializable = runCatching {
        trackRequestDao.visitNull()
        true
    }

    override suspend fun encodeItems(array: List<TrackRequest.Wrapper>): Serializable = runCatching {
        val list = mutableListOf<TrackRequest>()
        for (trackRequest in array) {
            list += trackRequest.request
        }
        trackRequestDao.visitObjectList(list)
    }
}

package unnamed

/**
 * The track request store: all cached requests with their custom parameters, or those in given
 * states, and the updates, deletions, insertions and clearing of requests.
 */
interface JsonNodeVisitor {
    fun visitArray(vararg trackRequests: TrackRequest)

    fun visitList(list: List<TrackRequest>)

    fun visitLiteral(): List<DataTrack>

    fun visitObjectList(states: List<TrackRequest.State>): List<DataTrack>

    fun visitNull()

    fun visitEntry(trackRequest: TrackRequest): Long
}

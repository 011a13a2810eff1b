/*
 * In-memory store behind both DAO interfaces. Requests are kept by id in insertion order, and
 * custom parameters sit in one flat list linked to requests by trackId. Every public method locks
 * the object, and each read pairs a request with its parameters by filtering that list.
 */
package unnamed

/**
 * Where the tracking code keeps its cached requests and their parameters until they are sent, for
 * the life of the process: the track request store and the custom parameter store in one.
 */
class TrackStore : TrackRequestDao, CustomParamDao {

    private val requests = LinkedHashMap<Long, TrackRequest>()

    private val customParams = mutableListOf<CustomParam>()

    private var nextId = 1L

    @Synchronized
    override fun getTrackRequests(): List<DataTrack> = requests.values.map { dataTrack(it) }

    @Synchronized
    override fun deleteTrackRequests(list: List<TrackRequest>) {
        list.forEach { remove(it.id) }
    }

    @Synchronized
    override fun updateTrackRequests(vararg trackRequests: TrackRequest) {
        // Entries are keyed by each request's id, so an update replaces the entry under that id,
        // or adds one when the id is absent.
        trackRequests.forEach { requests[it.id] = it }
    }

    @Synchronized
    override fun insertTrackRequest(trackRequest: TrackRequest): Long {
        // Ids start at 1 and only grow, so a deleted id is never reused.
        val id = nextId++
        requests[id] = trackRequest
        return id
    }

    @Synchronized
    override fun clearAll() {
        requests.clear()
        customParams.clear()
    }

    @Synchronized
    override fun getTrackRequestsByState(states: List<TrackRequest.State>): List<DataTrack> =
        requests.values.filter { it.state in states }.map { dataTrack(it) }

    @Synchronized
    override fun insertCustomParams(list: ArrayList<*>): Any? {
        list.forEach { customParams += it as CustomParam }
        return null
    }

    private fun dataTrack(trackRequest: TrackRequest) =
        DataTrack(trackRequest, customParams.filter { it.trackId == trackRequest.id })

    private fun remove(id: Long) {
        requests.remove(id)
        // Dropping a request drops its parameters as well.
        customParams.removeAll { it.trackId == id }
    }
}

package unnamed

/** Task that passes the holder's value to the connection's listener and does not repeat. */
private class FetchTaskSignal(name: String, private val owner: Http2Connection.TaskOwnerRef, private val request: ObjectHolder) : ScheduledJob(name, true) {

    override fun nextDelay(): Long {
        // The cast throws if the holder's value is null or is not a SparseIntSlots, so the
        // listener is never called with anything else.
        owner.connection.listener.onSettings(owner.connection, request.value as SparseIntSlots)
        // Returns -1 after the single call, which the class doc gives as the non-repeating case.
        return -1L
    }
}

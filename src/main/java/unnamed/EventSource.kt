package unnamed

/**
 * Where an event comes from; its events are told apart by [EventId].
 */
class EventSource {
    /** Identifies an event of its source. */
    class EventId
}

package unnamed

/**
 * Receives a numeric value with its Timestamp for each event.
 */
interface EventSink {
    fun onEvent(value: Long, task: Timestamp)

    fun close()
}

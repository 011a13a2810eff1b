package unnamed

/**
 * Receives a numeric value for each event, with whether empty events are sent too.
 */
interface EventSink {
    fun onEvent(value: Long, sendEmptyEvents: Boolean)

    fun close()
}

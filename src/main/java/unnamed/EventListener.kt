package unnamed

interface EventListener {
    /**
     * Receives a [Recorder] each time it is notified.
     */
    fun onEvent(recorder: Recorder)
}

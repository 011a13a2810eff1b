package unnamed

enum class SessionEventType(val code: Int): SizedItem {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    /**
     * Size reports the code: 0 for unknown, 1 for session start.
     */
    override fun getSize(): Int {
        return this.code
    }
}

package unnamed

enum class SessionEventType(val code: Int): NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    /**
     * The number is the code: 0 for unknown, 1 for session start.
     */
    override fun getNumber(): Int {
        return this.code
    }
}

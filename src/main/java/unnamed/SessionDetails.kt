/*
 * Holds a session's identifiers, index and start time as a value. Equality and hashing both cover
 * all four properties, so equal instances always hash alike.
 */
package unnamed

/** Details of a session. */
internal data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    /** Start time of the session in microseconds. */
    val sessionStartTimestampUs: Long
) {

    override fun toString(): String {
        return "SessionDetails(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, sessionStartTimestampUs=$sessionStartTimestampUs)"
    }

    /**
     * The identity check returns early; otherwise all four properties must match, and a null or
     * non-SessionDetails argument gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        if (sessionId != other.sessionId) return false
        if (firstSessionId != other.firstSessionId) return false
        if (sessionIndex != other.sessionIndex) return false
        if (sessionStartTimestampUs != other.sessionStartTimestampUs) return false

        return true
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31, as ((h(sessionId)·31 +
     * h(firstSessionId))·31 + sessionIndex)·31 + h(timestamp). Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + firstSessionId.hashCode()
        result = 31 * result + sessionIndex
        result = 31 * result + sessionStartTimestampUs.hashCode()
        return result
    }
}

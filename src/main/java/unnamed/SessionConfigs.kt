/*
 * Holds optional session and cache settings. Equality and hash are written by hand so the sampling
 * rate is compared as an object.
 */
package unnamed

/**
 * Session configuration.
 */
data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionConfigs) return false

        if (sessionEnabled != other.sessionEnabled) return false
        // equals() rather than IEEE 754 comparison
        if ((sessionSamplingRate as Any?) != other.sessionSamplingRate) return false
        if (sessionRestartTimeout != other.sessionRestartTimeout) return false
        if (cacheDuration != other.cacheDuration) return false
        if (cacheUpdatedTime != other.cacheUpdatedTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a config with every field null hashes to 0.
        var result = sessionEnabled.hashCode()
        result = 31 * result + sessionSamplingRate.hashCode()
        result = 31 * result + sessionRestartTimeout.hashCode()
        result = 31 * result + cacheDuration.hashCode()
        result = 31 * result + cacheUpdatedTime.hashCode()
        return result
    }
}

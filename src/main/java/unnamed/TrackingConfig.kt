/*
 * Every setting except the domain and id has a default. For example, TrackingConfig(d, i) sends
 * every 15 minutes, tracks nothing by itself, sends no empty events and allows no crash tracking.
 */
package unnamed

/**
 * How the tracking code runs: the server and account the requests go to, the interval in minutes
 * of the scheduled sending ([requestsInterval]), and what it tracks by itself: with
 * [autoTracking] each started activity, with [fragmentsAutoTracking] too each resumed fragment.
 */
data class TrackingConfig(
    val trackDomain: String,
    val trackId: String,
    val resetSessionOnStart: Boolean = false,
    val requestsInterval: Long = 15,
    val sendEmptyEvents: Boolean = false,
    val autoTracking: Boolean = false,
    val fragmentsAutoTracking: Boolean = false,
    val exceptionLogLevel: ExceptionLogLevel = ExceptionLogLevel.NONE,
    val pageParams: Map<String, String> = emptyMap()
) {
    /**
     * The parameters every tracked page carries unless it names its own.
     */
    fun defaultParams(): Map<String, String> = pageParams

    enum class ExceptionLogLevel {
        NONE,
        UNCAUGHT;

        /**
         * Only UNCAUGHT allows crash tracking; NONE is the default.
         */
        fun isUncaughtAllowed() = this == UNCAUGHT
    }
}

/*
 * Exposes one shared AnalyticsHelper to Java as a static field through the companion.
 */
package unnamed

interface DefaultsHolder {
    companion object {
        @JvmField
        val defaultContext = AnalyticsHelper()
    }
}

/*
 * Implementations own the repeating job; stopScheduling ends it until the next start.
 */
package unnamed

/**
 * Sends the cached track requests every [repeatInterval] minutes once started, until stopped.
 */
interface Scheduler {
    fun startScheduling(repeatInterval: Long, sendEmptyEvents: Boolean)

    fun stopScheduling()
}

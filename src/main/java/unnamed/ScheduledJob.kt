/*
 * Base for named jobs that report their next delay; nextRunTime starts at -1.
 */
package unnamed

abstract class ScheduledJob(val name: String, val repeating: Boolean) {
    var parent: JobGroup? = null
    var nextRunTime = -1L

    abstract fun nextDelay(): Long

    final override fun toString() = name
}

/*
 * Contract for an object that exposes a start time and an end time as Long values.
 */
package unnamed

interface TimeRange {
    fun getStartTime(): Long
    fun getEndTime(): Long
}

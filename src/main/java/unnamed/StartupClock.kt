/*
 * Captures System.nanoTime once, when the object is first initialized, as a reference start time.
 */
package unnamed

object StartupClock {

    @JvmField
    val zero: Int = 0

    @JvmField
    val startNanos: Long = System.nanoTime()

}

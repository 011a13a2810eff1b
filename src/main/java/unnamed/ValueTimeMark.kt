/*
 * Time mark holding a System.nanoTime reading; elapsedNow returns the nanoseconds passed since it.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.TimeMark

@JvmInline
value class ValueTimeMark(val reading: Long) : TimeMark {
    override fun elapsedNow(): Duration = (System.nanoTime() - reading).nanoseconds
}

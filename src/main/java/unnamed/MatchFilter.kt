/*
 * Returns the part of input covered by an inclusive range, so 0..2 gives three characters.
 */
package unnamed

import kotlin.ranges.IntRange

class MatchFilter(val input: CharSequence) : (IntRange) -> Any {
    override fun invoke(range: IntRange): Any = input.substring(range)
}

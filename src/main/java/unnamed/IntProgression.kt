/*
 * Base progression that snaps the end to the last value the step reaches.
 */
package unnamed

/**
 * The ints from [first] towards [last], [step] apart; [last] is the last one actually reached.
 */
internal abstract class IntProgression(start: Int, endInclusive: Int, val step: Int) {
    val first: Int = start
    val last: Int = when {
        // For example 1 to 9 step 3: 9 - floorMod(8, 3) = 7, the last value reached.
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }

    abstract fun isEmpty(): Boolean
}

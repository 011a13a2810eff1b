package unnamed

import java.util.Random

abstract class RandomNumberSource : kotlin.random.Random() {
    /** Returns a uniformly distributed random `Int`. */
    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextLong(): Long = getRandom().nextLong()

    /**
     * Supplies every value that nextInt() and nextLong() return here.
     */
    abstract fun getRandom(): Random
}

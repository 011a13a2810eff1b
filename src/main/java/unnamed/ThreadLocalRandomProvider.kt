/*
 * Supplies random values from the calling thread's ThreadLocalRandom; both long properties fall in
 * [0, 100000000).
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A facade of [java.util.concurrent.ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomNumberSource() {
    val nextLong2 get() = ThreadLocalRandom.current().nextLong(100000000L)

    val nextBoundedLong: Long
        get() = ThreadLocalRandom.current().nextLong(0L, 100000000L)

    override fun getRandom(): Random = ThreadLocalRandom.current()

    /**
     * Keeps the top bitCount bits; bitCount 8 gives 0..255. For bitCount 0, ushr(32) shifts
     * nothing, but the mask is 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

/*
 * Abstract source of random ints and longs, with a draw below 100000000 built on nextLong.
 * DefaultRandom forwards every call to the platform-provided instance.
 */
package unnamed

import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    abstract fun nextLong(): Long

    open fun nextValue(): Long {
        return nextBoundedLong()
    }

    // Non-negative value below 100000000
    open fun nextBoundedLong(): Long {
        while (true) {
            // Shifting right by one clears the sign bit, so bits is never negative.
            val bits = nextLong() ushr 1
            val result = bits % 100000000
            // This check rejects draws in the final partial block below Long.MAX_VALUE. There,
            // adding 99999999 overflows to a negative number, so rejecting them keeps every
            // remainder equally likely.
            if ((bits - result) + (100000000 - 1) >= 0) {
                return 0 + result
            }
        }
    }

    companion object {
        @JvmField
        val defaultInstance = DefaultRandom(0)

        @JvmField
        val platformRandom: RandomSource = PlatformSupport.instance.defaultRandom()
    }

    class DefaultRandom(i: Int) : RandomSource(), Serializable {
        override fun nextInt(): Int {
            return platformRandom.nextInt()
        }

        override fun nextLong(): Long {
            return platformRandom.nextLong()
        }

        override fun nextValue(): Long {
            return platformRandom.nextValue()
        }

        override fun nextBoundedLong(): Long {
            return platformRandom.nextBoundedLong()
        }
    }
}

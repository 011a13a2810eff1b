/*
 * Each call to defaultRandom wraps a new ThreadLocalRandomProvider as a RandomSource; instance is
 * the one shared object.
 */
package unnamed

/**
 * Platform services that the runtime pieces ask for: here, the default random source.
 */
class PlatformSupport {

    /** Returns a random source over the thread-local generator of [ThreadLocalRandomProvider]. */
    fun defaultRandom(): RandomSource {
        val provider = ThreadLocalRandomProvider()
        return object : RandomSource() {
            override fun nextInt(): Int = provider.nextInt()

            override fun nextLong(): Long = provider.nextLong()

            // nextBoundedLong is a property of the provider, read again on every call.
            override fun nextBoundedLong(): Long = provider.nextBoundedLong
        }
    }

    companion object {
        /** The one instance. */
        @JvmField
        val instance = PlatformSupport()
    }
}

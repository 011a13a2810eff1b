/*
 * Base fragment that reports screenName to analytics at every start and sends named events through
 * trackEvent. It also keeps a per-fragment map that clearCache empties, and onDestroy calls
 * clearCache.
 */
package unnamed

abstract class TrackedScreenFragment : BaseFragment() {
    @JvmField
    val cache: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Final so that every subclass reports its screen name each time the fragment starts.
     */
    final override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(requireContext(), screenName)
    }

    fun trackEvent(eventName: String) {
        // Fails when the fragment is not attached to a context
        requireContext()
        AnalyticsTracker.trackSimpleEvent(eventName)
    }

    /**
     * Read in onStart, so it must be ready before the fragment starts.
     */
    abstract val screenName: String

    override fun clearCache() {
        super.clearCache()
        cache.clear()
    }

    /**
     * The cache is emptied only after the superclass has finished destroying.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCache()
    }
}

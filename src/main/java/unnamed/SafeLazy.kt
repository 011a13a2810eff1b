package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Uses AnalyticsHelper.instance as the not-computed marker, so _value can still hold a computed null.
 */
internal class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    @JvmField
    var initializer: (() -> T)? = initializer

    // Holds the computed value; swapped through valueUpdater, which finds it by name
    @Volatile
    @JvmField
    var _value: Any? = AnalyticsHelper.instance

    override val value: T
        get() {
            val currentValue = _value
            // Fast path: once _value holds anything but the marker, the initializer never runs again.
            if (currentValue !== AnalyticsHelper.instance) {
                @Suppress("UNCHECKED_CAST") return currentValue as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                // Concurrent callers may each run the initializer; only one result wins.
                val newValue = initializerValue.invoke()
                // Only the first computed value is published; other callers read it back
                if (valueUpdater.compareAndSet(this, AnalyticsHelper.instance, newValue)) {
                    // Drops the initializer so it can be collected once a value is published.
                    initializer = null
                    return newValue
                }
            }
            // Reached by compareAndSet losers, or when the initializer was already cleared;
            // returns the winner's value.
            @Suppress("UNCHECKED_CAST") return _value as T
        }

    override fun isInitialized(): Boolean = _value !== AnalyticsHelper.instance

    /**
     * Checks the marker first so toString never triggers the computation.
     */
    override fun toString() = if (_value !== AnalyticsHelper.instance) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField
        val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java, Any::class.java, "_value")
    }
}

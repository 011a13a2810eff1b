/*
 * Lazy holder without synchronization, in which AnalyticsHelper.instance marks the uninitialized
 * state. The first read of value runs the initializer, stores its result and drops the
 * initializer. Later reads return the stored result. toString reports an uninitialized value
 * without running the initializer.
 */
package unnamed

import java.io.Serializable

class UnsafeLazyImpl<T>(private var initializer: (() -> T)?) : Lazy<T>, Serializable {

    private var _value: Any? = AnalyticsHelper.instance

    override val value: T
        get() = if (_value === AnalyticsHelper.instance) {
            val initializerValue = initializer!!
            _value = initializerValue()
            initializer = null
            _value as T
        } else {
            _value as T
        }

    override fun isInitialized(): Boolean = _value !== AnalyticsHelper.instance

    override fun toString(): String {
        return if (_value !== AnalyticsHelper.instance) {
            value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }
}

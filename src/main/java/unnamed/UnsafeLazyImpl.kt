package unnamed

import java.io.Serializable

class UnsafeLazyImpl<T>(private var initializer: (() -> T)?) : Lazy<T>, Serializable {

    /**
     * Sentinel marks "not computed", so a null result still counts as initialized.
     */
    private var _value: Any? = xv0.s

    override val value: T
        get() = if (_value === xv0.s) {
            val initializerValue = initializer!!
            _value = initializerValue()
            // Dropping the initializer frees its captures; with no locking, concurrent first reads
            // may run it twice.
            initializer = null
            _value as T
        } else {
            _value as T
        }

    override fun isInitialized(): Boolean = _value !== xv0.s

    override fun toString(): String {
        return if (_value !== xv0.s) {
            value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }
}

/*
 * currentValue returns the constructor's value unchanged, and the shared supplier makes a new flag
 * with a null value on every get.
 */
package unnamed

import java.util.function.Supplier

/**
 * One flag of the analytics client; [supplier] hands out the flag in force.
 */
class FeatureFlags(private val value: Any?) {

    fun currentValue(): Any? = value

    companion object {
        @JvmField
        val supplier: Supplier<FeatureFlags> = Supplier { FeatureFlags(null) }
    }
}

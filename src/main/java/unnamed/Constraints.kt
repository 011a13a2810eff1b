/*
 * Immutable upload conditions that can only be made through Builder, which fills in a default
 * network requirement.
 */
package unnamed

/**
 * The conditions a scheduled upload waits for: the network it needs and whether the battery must
 * not be low.
 */
class Constraints private constructor(
    val requiredNetworkType: NetworkType,
    val requiresBatteryNotLow: Boolean
) {

    /**
     * Collects the conditions; unset, any network state and any battery level will do.
     */
    class Builder {
        private var requiredNetworkType: NetworkType? = null
        /**
         * Defaults to false, so the battery level is ignored unless this is set.
         */
        private var requiresBatteryNotLow = false

        fun setRequiredNetworkType(networkType: NetworkType) = apply { requiredNetworkType = networkType }

        fun setRequiresBatteryNotLow(requiresBatteryNotLow: Boolean) = apply { this.requiresBatteryNotLow = requiresBatteryNotLow }

        /**
         * An unset network type becomes NetworkType.CONNECTED, so a default build requires a
         * connection.
         */
        fun build() = Constraints(requiredNetworkType ?: NetworkType.CONNECTED, requiresBatteryNotLow)
    }
}

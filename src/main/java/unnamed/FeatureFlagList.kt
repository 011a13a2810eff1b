/*
 * entries holds one flag, read from the supplier once when the object initializes.
 */
package unnamed

/**
 * The flags of the analytics client, each read through [FeatureFlags.supplier].
 */
object FeatureFlagList {
    val entries: List<FeatureFlags> = listOf(FeatureFlags.supplier.get())
}

/*
 * Holds one bundle entry whose amounts and unlimited flag arrive as strings; isUnlimited combines
 * the flag with a per-traffic-type total.
 */
package com.jalletec.android.domain.entities.response.get_sim_options

import kotlinx.serialization.Serializable

@Serializable
data class GetSimOptionsBundleElement(
    val TrafficType: TrafficTypeEnum,
    val ShortName: String,
    val AvailableAmount: String,
    val Unit: String,
    val CatThreshold: String,
    val Threshold: String,
    val UsedAmount: String,
    val DiscountName: String,
    val EventDiscountID: String,
    val Bonus: String,
    val Description: String,
    val Used: String,
    val typeLbl: String,
    val formatedVal: String,
    val Unlimited: String = "FALSE"
) {
    // Large voice or SMS totals are treated as unlimited bundles as well
    fun isUnlimited(): Boolean {
        // Only the exact text "TRUE" matches; the default "FALSE" or any other value falls through
        // to the amount check.
        if (Unlimited == "TRUE") return true
        // Empty or non-numeric amounts count as zero.
        val availableAmount = AvailableAmount.toLongOrNull() ?: 0L
        val usedAmount = UsedAmount.toLongOrNull() ?: 0L
        return when (TrafficType) {
            // Example: 300000 available plus 1 used gives 300001, reaching the limit.
            TrafficTypeEnum.VOCE -> availableAmount + usedAmount >= 300001L
            TrafficTypeEnum.SMS -> availableAmount + usedAmount >= 5001L
            else -> false
        }
    }
}

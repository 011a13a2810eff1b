/*
 * Shows voice-minute usage as one or two circular gauges, fed either from a SIM option bundle or
 * from a usage bundle. Each update sets the progress, max and label fields that CircleProgressView
 * draws, then posts a SimOptionProgressRunnable to redraw the gauge.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.util.AttributeSet

import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundleElement
import com.jalletec.android.domain.entities.response.get_sim_options.TrafficTypeEnum
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceBundle
import com.jalletec.android.my130.R

import unnamed.SimOptionProgressRunnable
import unnamed.AnalyticsHelper

class VoiceCircleProgressView : CircleProgressView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : super(context) {
        readAttributes(context, null)

        // Set after readAttributes, so these drawables are the ones in place once construction
        // ends.
        backgroundImageRes = R.drawable.widget_min_enable
        backgroundImageDisabledRes = R.drawable.widget_min_disable
        backgroundImageSplitRes = R.drawable.min_roaming_enable
        backgroundImageSplitDisabledRes = R.drawable.min_roaming_disable
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)

        backgroundImageRes = R.drawable.widget_min_enable
        backgroundImageDisabledRes = R.drawable.widget_min_disable
        backgroundImageSplitRes = R.drawable.min_roaming_enable
        backgroundImageSplitDisabledRes = R.drawable.min_roaming_disable

    }

    fun updateFromSimOption(bundleElement: GetSimOptionsBundleElement, animate: Boolean) {
        // Bundles of any other traffic type are ignored and leave the view unchanged.
        if(bundleElement.TrafficType != TrafficTypeEnum.VOCE) return

        // Threshold and amount that aren't numbers count as 0; both are divided by 60 below.
        val max = bundleElement.Threshold.toDoubleOrNull() ?: 0.0
        val amount = bundleElement.AvailableAmount.toDoubleOrNull() ?: 0.0

        isDisabled = false

        if (bundleElement.ShortName == "uscenti" || bundleElement.ShortName == "entranti") {
            type = 1
        } else {
            type = 0
        }

        // Progress is the used part: Threshold "3600" and AvailableAmount "1200" give max 60,
        // progress 60 - 20 = 40 and label "20". Unlimited bundles show progress 0 with the
        // unlimited text.
        val (progress, value) = if (bundleElement.isUnlimited()) {
            0.0 to context.getString(R.string.sim_options_unlimited_amount)
        } else {
            val usedAmount = max / 60 - amount / 60
            usedAmount to (amount / 60).toLong().toString()
        }

        // "entranti" fills the second gauge; every other voice bundle fills the first.
        if (bundleElement.ShortName == "entranti") {
            progress2 = progress
            value2 = value
            max2 = max / 60
        } else {
            this.progress = progress
            this.value = value
            this.max = max / 60
        }

        // Without animate, the fields are set but no redraw is posted here.
        if(animate)
            this.post(SimOptionProgressRunnable(12, this))
    }

    fun updateFromUsage(usageVoiceBundle: GetUsageVoiceBundle) {
        // An invalid bundle disables the gauge and stops before any value changes.
        isDisabled = !usageVoiceBundle.isValid()

        if(!usageVoiceBundle.isValid()) return

        if(usageVoiceBundle.unlimited?.let { AnalyticsHelper.isTruthy(it) } == true) {
            progress = 0.0
            max = 100.0

            value = context.getString(R.string.sim_options_unlimited_amount)
        } else {

            // Missing or non-numeric fields fall back to use 0, total 100 and remaining "0".
            progress = usageVoiceBundle.use?.toDoubleOrNull() ?: 0.0
            max = usageVoiceBundle.total?.toDoubleOrNull() ?: 100.0
            value = usageVoiceBundle.remaining ?: "0"
        }


        this.post(SimOptionProgressRunnable(10, this))
    }
}

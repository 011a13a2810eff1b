/*
 * A circular progress view for an SMS bundle. Both constructors read attributes and set the
 * enabled and disabled background images. bindSimOption accepts only SMS traffic and fills the
 * inherited value, progress and max fields from the bundle's threshold and available amount. It
 * can also queue a reset to zero.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundleElement
import com.jalletec.android.domain.entities.response.get_sim_options.TrafficTypeEnum
import com.jalletec.android.my130.R
import java.util.LinkedHashMap

class SmsCircleProgressView : CircleProgressView {

    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        backgroundImageRes = R.drawable.widget_sms_enable
        backgroundImageDisabledRes = R.drawable.widget_sms_disable
    }

    /**
     * This mirrors the attribute-based constructor, passing null for the attributes.
     */
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
        backgroundImageRes = R.drawable.widget_sms_enable
        backgroundImageDisabledRes = R.drawable.widget_sms_disable
    }

    fun bindSimOption(element: GetSimOptionsBundleElement, isResetValue: Boolean) {
        // Elements of any other traffic type are ignored, and the view is left as it was.
        if (element.TrafficType == TrafficTypeEnum.SMS) {

            // Amounts that cannot be parsed count as 0.0.
            val max = element.Threshold.toDoubleOrNull() ?: 0.0
            val value = element.AvailableAmount.toDoubleOrNull() ?: 0.0

            isDisabled = false
            // For an unlimited bundle, progress is 0 and the label is the unlimited text.
            // Otherwise, a Threshold of "100" and AvailableAmount of "30.7" give a progress of
            // 69.3 and the label "30", because toLong truncates.
            this.value = if (element.isUnlimited()) {
                progress = 0.0
                context?.getString(R.string.sim_options_unlimited_amount)
            } else {
                progress = max - value
                value.toLong().toString()
            }


            this.max = max

            if (isResetValue) {
                // post queues the reset on the view's message queue, so it runs after this bind
                // has returned.
                post { resetToZeroValue() }
            }
        }
    }
}

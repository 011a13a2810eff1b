/*
 * Data-bundle subclass of CircleProgressView that sets its enabled and disabled images and fills
 * the ring fields from one SIM options bundle element.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundleElement
import com.jalletec.android.domain.entities.response.get_sim_options.TrafficTypeEnum
import com.jalletec.android.my130.R
import unnamed.SimOptionProgressRunnable

/**
 * Ring counter of the data of a SIM bundle, in the bundle's own unit.
 */
class DataCircleProgressView : CircleProgressView {

    /**
     * Both constructors style the paints and set the images; the split images stay 0, and type is
     * left at its single-ring default.
     */
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
        backgroundImageRes = R.drawable.widget_data_enable
        backgroundImageDisabledRes = R.drawable.widget_data_disable
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        backgroundImageRes = R.drawable.widget_data_enable
        backgroundImageDisabledRes = R.drawable.widget_data_disable
    }

    /**
     * Elements of another traffic type leave the counter unchanged. The ring shows the used share
     * of the threshold and the text the amount still available.
     */
    fun updateFromSimOptions(bundleElement: GetSimOptionsBundleElement, animate: Boolean) {
        if (bundleElement.TrafficType != TrafficTypeEnum.DATI) return

        // An empty or unparseable string counts as 0; a threshold of 0 leaves the ring empty.
        val max = bundleElement.Threshold.toDoubleOrNull() ?: 0.0
        val amount = bundleElement.AvailableAmount.toDoubleOrNull() ?: 0.0

        isDisabled = false
        if (bundleElement.isUnlimited()) {
            progress = 0.0
            value = context.getString(R.string.sim_options_unlimited_amount)
        } else {
            // The ring shows what is used: threshold 1000 and available 250.7 give progress 749.3
            // and the text 250, since toLong truncates.
            progress = max - amount
            value = amount.toLong().toString()
        }
        this.max = max

        if (animate)
            // Posted to the view's message queue, so it runs on the UI thread after the fields
            // above are set.
            post(SimOptionProgressRunnable(12, this))
    }
}

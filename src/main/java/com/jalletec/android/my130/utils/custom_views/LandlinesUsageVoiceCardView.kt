/*
 * Compound LinearLayout inflated from its own layout, with four voice rings: national and
 * international calls, to landlines and to mobiles. updateUsage drives it. Each bundle shows or
 * hides its group and feeds its counter; then the period and the first last-update time found are
 * written.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceBundle
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceData
import com.jalletec.android.my130.R

/**
 * Card of the voice usage of a landline: national and international calls to landlines and to
 * mobiles, one ring each, with the period and the time of the last update.
 */
class LandlinesUsageVoiceCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflated with attachToRoot true, so the layout's views become children of this card.
        LayoutInflater.from(context).inflate(R.layout.landlines_usage_voice_card, this, true)
    }

    /**
     * Shows the card with one ring for each bundle the answer holds; a missing bundle hides its
     * ring.
     */
    fun updateUsage(data: GetUsageVoiceData, period: String) {
        // Made visible on every update, so a card hidden before the data arrived appears once it
        // is filled.
        visibility = View.VISIBLE
        showBundle(data.FISSONAZ, R.id.nat_land_progress_group, R.id.national_landlines_circleProgressView)
        showBundle(data.CELLNAZ, R.id.nat_mob_progress_group, R.id.national_mobile_circleProgressView)
        showBundle(data.FISSOINTERNAZ, R.id.int_land_progress_group, R.id.international_landlines_circleProgressView)
        showBundle(data.CELLINTERNAZ, R.id.int_mob_progress_group, R.id.international_mobile_circleProgressView)
        findViewById<TextView>(R.id.traffic_period).text = period
        // Looks in a fixed order: national landline, national mobile, international landline,
        // international mobile; the first non-null last_update is used.
        val lastUpdate = listOfNotNull(data.FISSONAZ, data.CELLNAZ, data.FISSOINTERNAZ, data.CELLINTERNAZ)
            .firstNotNullOfOrNull { it.last_update }
        // With no time in any bundle the text is cleared rather than left from a previous update.
        findViewById<TextView>(R.id.last_update_textView).text =
            lastUpdate?.let { context.getString(R.string.usage_voice_last_update, it) }.orEmpty()
    }

    private fun showBundle(bundle: GetUsageVoiceBundle?, groupId: Int, counterId: Int) {
        findViewById<View>(groupId).visibility = if (bundle != null) View.VISIBLE else View.GONE
        // A hidden group's counter is not updated, so it keeps its old values.
        bundle?.let { findViewById<VoiceCircleProgressView>(counterId).updateFromUsage(it) }
    }
}

/*
 * Wraps an inflated layout holding a title, a description, a yes/no radio group and a "missing
 * selection" text, and exposes the choice as a three-state value: true, false, or null when
 * nothing is picked. The constructor inflates the layout and then hooks a checked-change listener
 * built around this view. Callers set texts and selection, read the choice back, and call
 * validateSelection to show or hide the missing-selection text. Each child is found through
 * getCachedView, which keeps it in viewCache after the first successful lookup.
 */
package com.jalletec.android.my130.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.jalletec.android.my130.R
import java.util.LinkedHashMap
import unnamed.PrivacyOptionCheckedChangeListener
import unnamed.ViewIds

class PrivacyOptionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflation has to come first, because any getCachedView call made before it finds no
     * children.
     */
    init {
        View.inflate(context, R.layout.view_privacy_option, this)

        getCachedView<RadioGroup>(ViewIds.user_preference_rg)
            .setOnCheckedChangeListener(PrivacyOptionCheckedChangeListener(this))
    }

    fun setTitleAndDescription(titleText: String?, descriptionText: String?) {
        getCachedView<TextView>(ViewIds.title_tv).run { text = titleText }
        getCachedView<TextView>(ViewIds.description_tv).run { text = descriptionText }
    }

    /**
     * The yes button is checked first, and null comes back only when neither button is checked.
     */
    fun getOptionPreference(): Boolean? {
        return when {
            getCachedView<RadioButton>(ViewIds.user_preference_yes).isChecked -> true
            getCachedView<RadioButton>(ViewIds.user_preference_no).isChecked -> false
            else -> null
        }
    }

    /**
     * Passing null clears the whole group, so a later getOptionPreference returns null and
     * validateSelection returns false.
     */
    fun setOptionPreference(optionToBeSelected: Boolean?) {
        when (optionToBeSelected) {
            true -> getCachedView<RadioButton>(ViewIds.user_preference_yes).isChecked = true
            false -> getCachedView<RadioButton>(ViewIds.user_preference_no).isChecked = true
            else -> getCachedView<RadioGroup>(ViewIds.user_preference_rg).clearCheck()
        }
    }

    /**
     * The group reports View.NO_ID when no button is checked, for example after
     * setOptionPreference(null). In that case the error text is shown; otherwise it is hidden
     * again.
     */
    fun validateSelection(): Boolean {
        if (getCachedView<RadioGroup>(ViewIds.user_preference_rg).checkedRadioButtonId == View.NO_ID) {
            getCachedView<TextView>(ViewIds.user_preference_missing).visibility = View.VISIBLE
            return false
        } else {
            getCachedView<TextView>(ViewIds.user_preference_missing).visibility = View.GONE
            return true
        }
    }

    // Looks the view up once and caches it by id; missing views are not cached
    fun <T : View> getCachedView(@IdRes res: Int): T {
        // The cast to T is unchecked, so asking for the wrong view type fails where the caller
        // uses the result, not here.
        @Suppress("UNCHECKED_CAST")
        return (viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }) as T
    }
}

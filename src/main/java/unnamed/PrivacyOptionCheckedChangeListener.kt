/*
 * Links a radio group to its privacy option view: any change of the checked button, whichever id
 * it has, makes the option check its selection again.
 */
package unnamed

import android.widget.RadioGroup
import com.jalletec.android.my130.utils.custom_views.PrivacyOptionView

/**
 * Hides an option's missing-choice hint once yes or no is chosen.
 */
class PrivacyOptionCheckedChangeListener(private val view: PrivacyOptionView) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        view.validateSelection()
    }
}

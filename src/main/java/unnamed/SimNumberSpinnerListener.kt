/*
 * Handles SIM number spinner choices in WidgetManagerFragment. A real number triggers a SIM
 * options request through the fragment's widget view model, and the save button's enabled state is
 * then recomputed.
 */
package unnamed

import android.view.View
import android.widget.AdapterView

import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.my130.R

class SimNumberSpinnerListener(val fragment: WidgetManagerFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent != null) {
            // Spinner items must be Strings, or this cast throws ClassCastException.
            val clickedItem = parent.getItemAtPosition(position) as String
            // The placeholder entry matching R.string.sim_number does nothing, not even the
            // save-button refresh.
            if (clickedItem != fragment.getString(R.string.sim_number)) {
                val simWidgetViewModel = fragment.widgetViewModel
                val userData = fragment.offerWebViewModel.loginResponse
                val authentication = userData.authentication
                // Without authentication no request is sent, but the save button is still
                // re-evaluated below.
                if (authentication != null) {
                    simWidgetViewModel.execute(
                        simWidgetViewModel.getSimOptionsUseCase,
                        simWidgetViewModel.simOptionsResult,
                        GetSimOptionsRequest(authentication.id, authentication.cust, userData.userMail, clickedItem)
                    )
                }
                (fragment.findCachedViewById(ViewIds.action_save) as MaterialButton).isEnabled =
                    WidgetManagerFragment.canSave(fragment)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

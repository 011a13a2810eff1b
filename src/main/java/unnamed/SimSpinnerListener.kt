/*
 * Re-checks whether the widget manager's save button may be enabled whenever a spinner item is
 * picked, except for the sim_bundle item, which leaves the button unchanged.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R

class SimSpinnerListener(
    private val owner: WidgetManagerFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent != null) {
            val selectedItem = parent.getItemAtPosition(position) as String
            if (selectedItem == owner.getString(R.string.sim_bundle)) {
                return
            } else {
                // owner.view!! throws if the fragment's view is gone.
                owner.view!!.findViewById<MaterialButton>(com.jalletec.android.my130.R.id.action_save).isEnabled =
                    WidgetManagerFragment.canSave(owner)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

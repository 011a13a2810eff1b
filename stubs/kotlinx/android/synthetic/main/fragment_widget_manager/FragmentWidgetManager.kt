/*
 * Each accessor throws when the fragment has no view, where the plugin's give null.
 */
package kotlinx.android.synthetic.main.fragment_widget_manager

import android.view.View
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView
import com.jalletec.android.my130.view.common.MaterialSpinner

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * fragment_widget_manager (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val Fragment.sectionNameView: SectionNameView
    get() = view!!.findViewById(R.id.sectionNameView)

val Fragment.choose_sim_spinner: MaterialSpinner
    get() = view!!.findViewById(R.id.choose_sim_spinner)

val Fragment.choose_bundle_spinner: MaterialSpinner
    get() = view!!.findViewById(R.id.choose_bundle_spinner)

val Fragment.action_save: View
    get() = view!!.findViewById(R.id.action_save)

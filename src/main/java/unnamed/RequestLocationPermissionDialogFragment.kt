/*
 * Dialog that explains the need for the location before the store search uses it. onCreate runs
 * initDialog before any view exists. onViewCreated then fills the shared message layout and wires
 * the OK button to a ClickHandler2 of kind 8, built over the StoresFragment found in the parent
 * fragment manager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView

/**
 * Tells why the store search needs the device's location. Confirming looks for the stores near
 * the device through the store search screen that opened the dialog (asking for the location
 * permission first when it is missing); cancelling only closes the dialog.
 */
class RequestLocationPermissionDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<SectionNameView>(ViewIds.sectionNameView2).setTitle(getString(R.string.gps_permission_title))
        view.findViewById<TextView>(ViewIds.error_dialog_description_textView).setText(R.string.gps_permission_descr)
        // The store search screen shows this dialog through its own fragment manager.
        val findNearStores = ClickHandler2(8, parentFragmentManager.fragments.first { it is StoresFragment })
        view.findViewById<View>(ViewIds.error_dialog_ok_button).setOnClickListener {
            findNearStores.onClick(it)
            // The dialog is dismissed only after the handler runs, so the click is passed on while
            // the dialog is still attached.
            dismiss()
        }
        view.findViewById<View>(ViewIds.error_dialog_ko_button).setOnClickListener { dismiss() }
    }
}

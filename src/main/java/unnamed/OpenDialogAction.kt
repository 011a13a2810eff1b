/*
 * Shows a MobileEmailDialogFragment that gets the host's list entries 8 and 9 as its MOBILE_NUMBER
 * and CONTACT_MAIL arguments and a MobileEmailSubmitAction bound to the host as its submit
 * listener; when BuildConfig.TESTFLIGHT is true, it only shows a short function_disabled toast
 * instead.
 */
package unnamed

import android.widget.Toast
import androidx.core.os.bundleOf
import com.jalletec.android.my130.R

class OpenDialogAction(private val host: MyProfileFragment) : () -> Unit {

    override fun invoke() {
        if (BuildConfig.TESTFLIGHT == false) {
            MobileEmailDialogFragment::class.java.newInstance().apply {
                // A null value becomes an empty string, so the dialog gets both keys.
                arguments = bundleOf(
                    Pair(
                        "MOBILE_NUMBER",
                        this@OpenDialogAction.host.list[8].value.orEmpty()
                    ),
                    Pair(
                        "CONTACT_MAIL",
                        this@OpenDialogAction.host.list[9].value.orEmpty()
                    )
                )
                onSubmitListener = MobileEmailSubmitAction(this@OpenDialogAction.host)
            }.let { fragment ->
                host.fragmentManager?.also {
                    fragment.show(
                        it,
                        MobileEmailDialogFragment::class.toString()
                    )
                }
            }
        } else {
            Toast.makeText(
                host.context,
                R.string.function_disabled,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

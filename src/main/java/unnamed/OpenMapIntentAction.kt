/*
 * Opens a non-empty string value in a map app from the owning store list fragment. It first tries
 * the intent that createMapIntent builds with true, then falls back to the one built with false.
 * When neither resolves to an activity, it shows a long toast instead.
 */
package unnamed

import android.content.ComponentName
import android.widget.Toast
import com.jalletec.android.my130.R
import kotlin.jvm.internal.Lambda

internal class OpenMapIntentAction(private val owner: StoreListFragment) :
    Lambda<Unit>(1),
    Function1<String, Unit> {

    override operator fun invoke(value: String) {
        // An empty value does nothing, and so does a fragment that is not attached to an activity.
        if (value.length > 0) {
            val activity = owner.activity
            if (activity != null) {
                val googleMapsIntent =
                    owner.createMapIntent(value, true)
                val googleMapsHandler: ComponentName? =
                    googleMapsIntent.resolveActivity(activity.getPackageManager())
                // resolveActivity returns null when no installed activity handles the intent, so
                // startActivity only runs when something can receive it.
                if (googleMapsHandler != null) {
                    activity.startActivity(
                        googleMapsIntent
                    )
                } else {
                    // The fallback is built from the same value, only with false in place of true.
                    val anyMapIntent =
                        owner.createMapIntent(
                            value, false
                        )
                    val mapHandler: ComponentName? =
                        anyMapIntent.resolveActivity(activity.getPackageManager())
                    if (mapHandler != null) {
                        activity.startActivity(anyMapIntent)
                    } else {
                        Toast.makeText(
                            owner.requireContext(), R.string.error_no_map_app_found, Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}

/*
 * Builds a deep link with the charge id as its token query parameter, and has the fragment, not
 * the activity, start it for a result.
 */
package unnamed

import android.content.Intent
import android.net.Uri

/**
 * The recharge screen's link to its activity and to the Satispay app: a created charge opens the
 * Satispay app, whose result comes back to [fragment] with request code 1111.
 */
class RechargeBaseActivityProvider(val baseActivity: BaseActivity, private val fragment: RechargeFragment) {

    /**
     * Opens the Satispay app on the charge [chargeId], created for the line [msisdn].
     */
    fun handleChargeCreation(chargeId: String, msisdn: String) {
        val uri = Uri.parse("satispay://external/generic/charge").buildUpon()
            .appendQueryParameter("token", chargeId)
            .build()
        // If no installed app handles the link, startActivityForResult throws
        // ActivityNotFoundException.
        fragment.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), 1111)
    }
}

/*
 * Builds a VIEW intent for the store URL string resource and starts it from the bound activity. If
 * no installed app handles the URL, startActivity throws.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.jalletec.android.my130.R

/**
 * OK action of the unknown-deep-link dialog: opens the app's store page so the customer can update.
 */
class DeepLinkOkCallback(private val activity: AppCompatActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(activity.getString(R.string.store_url))
        activity.startActivity(intent)
    }
}

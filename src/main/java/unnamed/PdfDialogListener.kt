/*
 * The fragment launches the intent. A market: URI needs an installed store app to handle it.
 */
package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Button of the "no PDF app" dialog: opens the app store's search for an app that reads PDF files.
 */
class PdfDialogListener(private val fragment: InvoiceDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pdf")))
    }
}

/*
 * Koin-aware object that resolves the Context at each read to build the path.
 */
package unnamed

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

/**
 * Where downloaded invoice PDFs are kept: the "invoices" folder of the app's cache directory, which
 * the app's FileProvider shares with the PDF viewer.
 */
object InvoiceStorage : KoinComponent {

    /**
     * The folder itself is not created here.
     */
    @JvmStatic
    val invoicesPath: String
        get() = File(get<Context>().cacheDir, "invoices").path
}

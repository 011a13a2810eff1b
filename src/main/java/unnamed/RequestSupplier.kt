/*
 * Neither method reads kind: subscribe casts target to the request and onRefresh casts it to the
 * fragment. A caller must therefore use only the method that fits the target it passed, or a
 * ClassCastException follows. subscribe runs the whole download on the calling thread and emits
 * progress items before onComplete. onRefresh resets the spinner and reloads the web view.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalletec.android.domain.entities.DownloadProgressItem
import com.jalletec.android.domain.entities.request.GetInvoicePdfRequest
import com.jalletec.android.domain.entities.response.get_invoice_pdf.GetInvoicePdfResponse
import com.jalletec.android.domain.exception.NetworkOperationException
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

/**
 * Work handed over by [kind]. Kind 6 downloads the PDF that [target], a [GetInvoicePdfRequest],
 * names into the invoices folder and signals the bytes received so far; a JSON reply instead of
 * the file fails with its message. Kind 15 reloads the consumptions page of [target], a
 * [MyConsumptionsFragment], on a pull to refresh.
 */
class RequestSupplier(val kind: Int, val target: Any?) :
    Observable.OnSubscribe<DownloadProgressItem>, SwipeRefreshLayout.OnRefreshListener {

    override fun subscribe(subscriber: Observable.Subscriber<DownloadProgressItem>) {
        val request = target as GetInvoicePdfRequest
        val url = UriHelper.serviceUriBuilder(StringBuilder(), ApiClient.baseUrl, "/unit/ecare/it_smobile", "entry", "getInvoicePdf")
            .appendQueryParameter("id", request.id)
            .appendQueryParameter("cnum", request.cnum)
            .appendQueryParameter("name", request.name)
            .appendQueryParameter("pdffile", request.pdffile)
            .build()
        val httpRequest = Request.Builder().url(url.toString()).build()
        // with(RestClient) brings its Request.execute extension into scope, which throws
        // NetworkOperationException on a non-success reply. use closes the response even when a
        // later step throws.
        with(RestClient) { httpRequest.execute() }.use { response ->
            val body = response.body!!
            // A JSON content type is treated as an error reply, whatever the status code.
            if (body.contentType()?.subtype == "json") {
                val reply = RestClient.gson.fromJson(body.string(), GetInvoicePdfResponse::class.java)
                throw NetworkOperationException(reply?.message ?: RequestUtils.GENERIC_ERROR)
            }
            // contentLength is -1 when the server does not state the size, so each progress item
            // may then carry -1 as its total.
            val total = body.contentLength()
            val dir = File(InvoiceStorage.invoicesPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            var received = 0L
            body.byteStream().use { input ->
                FileOutputStream(File(dir, request.pdffile!!)).use { output ->
                    val buffer = ByteArray(8192)
                    var count = input.read(buffer)
                    // read returns -1 at the end of the stream. With full reads, a 20000-byte file
                    // signals 8192, 16384 and 20000 bytes received.
                    while (count >= 0) {
                        output.write(buffer, 0, count)
                        received += count
                        subscriber.onNext(DownloadProgressItem(received, total))
                        count = input.read(buffer)
                    }
                }
            }
        }
        // Reached only after the file is written and the response closed; any failure above leaves
        // subscribe by exception instead.
        subscriber.onComplete()
    }

    override fun onRefresh() {
        val fragment = target as MyConsumptionsFragment
        // The refresh indicator is cleared at once, not when the page finishes loading.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.my_consumption_SwipeRefreshLayout).isRefreshing = false
        fragment.requireView().findViewById<JalletecWebView>(R.id.my_consumptions_webview)
            .loadUrl(fragment.mainViewModel.buildWebViewUrl(5, true))
    }
}

/*
 * Opens the logged home for a postpaid customer, picks the first line of the numbers list and the
 * summary in the drawer, then checks the invoices against the test server's data. openSummary and
 * openInvoiceDetail chain, so each test starts one step further along the same path. Dates are
 * computed from today with dayAgo, because the server dates its invoices relative to the current
 * day. The checks cover the months and status icons on the summary, the detail rows, the
 * downloaded PDF and the intent that opens it, and the payment URL.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Issue 13: the account summary of Mario Rossi's fibre line (postpaid, billing account BA100201) with
 * its invoices from the stand-in: the last two on the summary, all those of the last six months in
 * the detail, an invoice's PDF and its payment page.
 */
class InvoicesTest : AppTest() {

    /** The summary of the fibre line, chosen in the lines drawer. */
    private fun openSummary(): HomeLoggedActivity {
        val activity = openLoggedHome("mario.rossi@example.com", "Prova1234!")
        // The first row of the numbers list selects the line the summary belongs to, before the
        // summary item is chosen in the drawer.
        rowOf(activity.findViewById(R.id.home_numbers_recyclerView), 0).performClick()
        openDrawerItem(activity, R.id.my_check, 2000)
        return activity
    }

    /** The summary, then the invoice detail it opens. */
    private fun openInvoiceDetail(): HomeLoggedActivity {
        val activity = openSummary()
        activity.findViewById<View>(R.id.invoices_detail).performClick()
        settle(500)
        return activity
    }

    /** The day [daysAgo] days before today in [pattern], as the stand-in's data dates its invoices. */
    private fun dayAgo(daysAgo: Int, pattern: String): String {
        // Subtracting from today's calendar rolls back across month ends: 20 days before the 10th
        // of a month lands in the month before.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        // Locale.ITALY makes MMMM produce Italian month names, the form the summary's text is
        // compared in.
        return SimpleDateFormat(pattern, Locale.ITALY).format(day.time)
    }

    @Test
    fun summaryShowsTheLastTwoInvoicesAndTheDetailAllOfThePeriod() {
        val activity = openSummary()
        assertEquals("C100200", activity.findViewById<TextView>(R.id.customer_number_textView).text.toString())
        assertEquals("mario.rossi@example.com", activity.findViewById<TextView>(R.id.email_my_jalletec_textView).text.toString())
        val first = activity.findViewById<TextView>(R.id.txtInvoice1)
        val second = activity.findViewById<TextView>(R.id.txtInvoice2)
        // The newer invoice comes first, so the one dated 20 days ago must sit above the one of 50
        // days ago.
        assertEquals(dayAgo(20, "MMMM yyyy"), first.text.toString())
        assertEquals(dayAgo(50, "MMMM yyyy"), second.text.toString())
        // The unpaid invoice gets the orange status icon, the paid one the green.
        assertEquals(R.drawable.ic_circle_orange, shadowOf(first.compoundDrawables[0]).createdFromResId)
        assertEquals(R.drawable.ic_circle_green, shadowOf(second.compoundDrawables[0]).createdFromResId)

        activity.findViewById<View>(R.id.invoices_detail).performClick()
        settle(500)
        val list = activity.findViewById<RecyclerView>(R.id.invoice_detail_reciclerView)
        // The invoice of 400 days ago is out of the six months asked for.
        assertEquals(2, list.adapter!!.itemCount)
        // The row's texts, in order: invoice number, month and year, amount, payment status.
        assertEquals(listOf("F2026-000101", dayAgo(20, "MM yyyy"), "29.90", "Da pagare"), texts(rowOf(list, 0)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.head_invoice_pay).visibility)
        // Only the unpaid invoice can be paid.
        assertEquals(View.VISIBLE, rowOf(list, 0).findViewById<View>(R.id.pay_invoice).visibility)
        assertEquals(View.GONE, rowOf(list, 1).findViewById<View>(R.id.pay_invoice).visibility)

        // The row of the unpaid invoice, reused for the paid one as the list does, has no pay button.
        val reused = list.getChildViewHolder(rowOf(list, 0))
        // The adapter's declared type is Adapter<*>, so it is cast to accept an arbitrary
        // ViewHolder in bindViewHolder.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(reused, 1)
        assertEquals(View.GONE, reused.itemView.findViewById<View>(R.id.pay_invoice).visibility)
    }

    @Test
    fun pdfIconDownloadsTheInvoiceAndOpensItOrOffersToFindAPdfApp() {
        val activity = openInvoiceDetail()
        val list = activity.findViewById<RecyclerView>(R.id.invoice_detail_reciclerView)
        rowOf(list, 0).findViewById<View>(R.id.invoice_pdf).performClick()
        settle(2000)

        // The first row's PDF is expected at this path inside the app's cache directory.
        val file = File(File(activity.cacheDir, "invoices"), "BA100201-007.pdf")
        // ISO_8859_1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and the header and text can be searched.
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertTrue(file.readText(Charsets.ISO_8859_1).contains("Fattura F2026-000101"))
        // nextStartedActivity removes the intent it returns, so each call gives the next activity
        // started.
        val view = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("com.jalletec.android.my130.fileprovider", view.data!!.authority)
        assertTrue(view.data!!.path!!.endsWith("/invoices/BA100201-007.pdf"))
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // No app on the device reads PDF files.
        shadowOf(activity.application).checkActivities(true)
        rowOf(list, 1).findViewById<View>(R.id.invoice_pdf).performClick()
        settle(2000)
        // The download still completes even though opening the file then fails.
        assertTrue(File(File(activity.cacheDir, "invoices"), "BA100201-006.pdf").exists())
        assertTrue(dialogTexts(activity).any { it.contains(activity.getString(R.string.no_pdf_app_found)) })
    }

    @Test
    fun payLoadsThePaymentPageOfThatInvoice() {
        val activity = openInvoiceDetail()
        val list = activity.findViewById<RecyclerView>(R.id.invoice_detail_reciclerView)
        rowOf(list, 0).findViewById<View>(R.id.pay_invoice).performClick()
        settle(1000)

        // The WebView id is looked up inside the payment view, so only the WebView within that
        // container is matched.
        val page = activity.findViewById<View>(R.id.invoice_payment_webView).findViewById<WebView>(R.id.jalletec_webView)
        val url = Uri.parse(shadowOf(page).lastLoadedUrl)
        assertTrue(url.toString().startsWith(server.webservicesUrl))
        assertTrue(url.path!!.endsWith("/unit/ecare/it_smobile"))
        // Comparing whole maps fails on an extra or missing query parameter as well as on a wrong
        // value.
        assertEquals(
            mapOf(
                "entry" to "My130WebKitInvoker", "function" to "getInvoice", "id" to "A7F3K9", "cnum" to "C100200",
                "name" to "mario.rossi@example.com", "visp" to "jalletec", "_bac" to "BA100201", "_os" to "android",
                "_invoiceNum" to "F2026-000101", "msisdn" to "0701234567"
            ),
            url.queryParameterNames.associateWith { url.getQueryParameter(it) }
        )
    }
}

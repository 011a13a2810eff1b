/*
 * Fills the invoice section of MyCheckFragment from a GetInvoiceListResponse. When called with a
 * response that has no invoices, it disables the detail button. Otherwise it stores the invoices
 * on the fragment's invoicesViewModel and enables the button. It then writes the month and year of
 * the first two invoices into txtInvoice1 and txtInvoice2, each with a coloured status icon that
 * is left out when OFADown is "1".
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse
import com.jalletec.android.my130.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InvoiceListUpdater(val fragment: MyCheckFragment) :
    Function1<GetInvoiceListResponse, Unit> {
    override fun invoke(response: GetInvoiceListResponse) {
        val invoices = response.data?.Invoice

        // A null data, a null Invoice list or an empty list all end here, leaving the invoice
        // texts untouched.
        if (invoices.isNullOrEmpty()) {
            fragment.requireView().findViewById<MaterialButton>(ViewIds.invoices_detail)
                .isEnabled = false
            return
        }

        val fragmentView = fragment.requireView()
        var strDate: String
        val paymentViewModel = fragment.invoicesViewModel

        paymentViewModel.invoices = invoices.toList()
        fragmentView.findViewById<MaterialButton>(ViewIds.invoices_detail)
            .isEnabled = true

        val lastInvoices = paymentViewModel.invoices

        // Declared outside the loop, so when OFADown is set it stays null for both rows.
        var statusIcon: Drawable? = null
        // Case-sensitive match against "1"; a null data or OFADown gives false, so icons are
        // shown.
        val oFADown = response.data?.OFADown.equals("1", false)


        if (lastInvoices.isNotEmpty()) {
            fragmentView.findViewById<TextView>(ViewIds.invoicesLabel)
                .text = fragment.getString(R.string.last_two_invoices)
            for (j in lastInvoices.indices) {
                val sdf = SimpleDateFormat("MM yyyy", Locale.ITALY)
                // Parsed with the Italian locale and reformatted with the full month name, e.g.
                // "03" and "2024" become "marzo 2024"; text that does not parse throws.
                val date: Date = sdf.parse(lastInvoices[j].InvoiceDateVisible_month + " " + lastInvoices[j].InvoiceDateVisible_year)!!
                val newFormat = SimpleDateFormat("MMMM yyyy", Locale.ITALY)
                strDate = newFormat.format(date)
                if (!oFADown) {
                    // A status equal to the paid string (case-sensitive) gives green. Otherwise a
                    // PaymentInProgress of INPROGRESS or Y, in any case, gives yellow. Anything
                    // else, including null, gives orange.
                    if (lastInvoices[j].status.equals(
                            fragment.getString(
                                R.string.invoice_payment_status_paid
                            ), false
                        )
                    ) {
                        statusIcon = fragment.resources.getDrawable(
                            R.drawable.ic_circle_green,
                            fragment.resources.newTheme()
                        )
                    } else if (lastInvoices[j].PaymentInProgress?.uppercase(Locale.getDefault()) ==
                        "INPROGRESS" || lastInvoices[j].PaymentInProgress?.uppercase(Locale.getDefault()) == "Y"
                    ) {
                        statusIcon = fragment.resources.getDrawable(
                            R.drawable.ic_circle_yellow,
                            fragment.resources.newTheme()
                        )
                    } else {
                        statusIcon = fragment.resources.getDrawable(
                            R.drawable.ic_circle_orange,
                            fragment.resources.newTheme()
                        )
                    }
                }
                // Only indices 0 and 1 are shown; the break after the second ends the loop, so a
                // single invoice leaves txtInvoice2 as it was.
                if (j == 0) {
                    fragmentView.findViewById<TextView>(ViewIds.txtInvoice1)
                        .text = strDate
                    fragmentView.findViewById<TextView>(ViewIds.txtInvoice1)
                        .setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null)
                }
                if (j == 1) {
                    fragmentView.findViewById<TextView>(ViewIds.txtInvoice2)
                        .text = strDate
                    fragmentView.findViewById<TextView>(ViewIds.txtInvoice2)
                        .setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null)
                    break
                }
            }
        } else {
            // Clears both rows and their icons.
            fragmentView.findViewById<TextView>(ViewIds.txtInvoice1)
                .text = fragment.getString(R.string.no_invoices)
            fragmentView.findViewById<TextView>(ViewIds.txtInvoice2)
                .text = ""
            fragmentView.findViewById<TextView>(ViewIds.txtInvoice1)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            fragmentView.findViewById<TextView>(ViewIds.txtInvoice2)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}

/*
 * Click callback for invoice rows, given the invoice of the row.
 */
package unnamed

import androidx.core.os.bundleOf
import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity
import com.jalletec.android.my130.R

/**
 * Pay button of an invoice row: remembers the invoice as the one to pay and opens its payment page
 * over the invoice list.
 */
class InvoicePayClickHandler(private val fragment: InvoiceDetailFragment) : (InvoiceEntity) -> Unit {
    override fun invoke(invoice: InvoiceEntity) {
        // The invoice is stored before the activity check, so it is kept even when the fragment is
        // detached.
        fragment.getViewModel().selectedInvoice = invoice
        val activity = fragment.activity ?: return
        // add, not replace, keeps the list beneath; the class's name string is the tag.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.home_container, InvoiceWebViewFragment().apply { arguments = bundleOf() }, InvoiceWebViewFragment::class.java.toString())
            .commit()
    }
}

/*
 * Binds a fixed list of invoices into RecyclerView rows and sends taps back through two
 * caller-supplied callbacks. Each bind fills the number, date, amount and status text, then
 * decides from the status and payment-progress fields whether the pay icon shows. It shows the PDF
 * icon only when a billing account number is present. The view holder keeps a per-row map from
 * view id to view, so repeated binds of a recycled row skip the findViewById search.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity
import com.jalletec.android.my130.R

class InvoiceDetailAdapter(
    private val invoices: List<InvoiceEntity>,
    private val onInvoiceClick: (InvoiceEntity) -> Unit,
    private val onPayClick: (InvoiceEntity) -> Unit
) : RecyclerView.Adapter<InvoiceDetailAdapter.InvoiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        return InvoiceViewHolder(Extensions.inflate(parent, R.layout.fragment_invoicedetail))
    }

    override fun getItemCount() = invoices.size

    override fun onBindViewHolder(holder: InvoiceViewHolder, index: Int) {
        val invoice = invoices[index]
        val onInvoiceClick = this.onInvoiceClick
        val onPayClick = this.onPayClick

        (holder[R.id.invoice_number] as TextView).text = invoice.InvoiceNumber
        (holder[R.id.invoice_date] as TextView).text = invoice.InvoiceDateVisible
        (holder[R.id.invoice_amount] as TextView).text = invoice.InvoiceTotalMny
        (holder[R.id.invoice_status] as TextView).text = invoice.status

        // The status is compared without regard to case against the localized not-paid string, so
        // "Not Paid" and "NOT PAID" both match; a null status makes this false.
        val isNotPaid = invoice.status?.toUpperCase() == holder.itemView.context.getString(R.string.invoice_payment_status_not_paid).toUpperCase()
        // Either "INPROGRESS" or "Y", in any case, counts as a payment under way; a null field
        // counts as none.
        val isPaymentInProgress = invoice.PaymentInProgress?.toUpperCase() == "INPROGRESS" || invoice.PaymentInProgress?.toUpperCase() == "Y"

        // An unpaid invoice with a payment under way shows the override label and no pay button.
        // Otherwise the pay button appears; other invoices have none.
        (holder[R.id.pay_invoice] as ImageView).visibility = View.GONE
        // The pay icon is hidden first on every bind because recycled holders keep the visibility
        // left by the invoice they showed before.
        if (isNotPaid) {
            if (isPaymentInProgress) {
                (holder[R.id.invoice_status] as TextView).text = holder.itemView.context.getString(R.string.invoice_payment_status_override_payment_in_progress)
            } else {
                (holder[R.id.pay_invoice] as ImageView).visibility = View.VISIBLE
                (holder[R.id.pay_invoice] as ImageView).setOnClickListener { onPayClick(invoice) }
            }
        }

        // Both branches set visibility so that a reused row never keeps the PDF icon state of an
        // earlier invoice.
        if (invoice.BillingAccountNumber == null) {
            (holder[R.id.invoice_pdf] as ImageView).visibility = View.GONE
        } else {
            (holder[R.id.invoice_pdf] as ImageView).visibility = View.VISIBLE
        }

        (holder[R.id.invoice_pdf] as ImageView).setOnClickListener { onInvoiceClick(invoice) }
    }

    class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
        /**
         * Only views that were found are stored, so an id missing from the layout is searched for
         * again on each call.
         */
        private val viewCache = linkedMapOf<Int, View>()

        /**
         * A missing id returns null, and the casts in onBindViewHolder then throw, so every id
         * bound there must exist in the row layout.
         */
        operator fun get(viewId: Int): View? {
            return viewCache[viewId] ?: itemView.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        }

    }
}

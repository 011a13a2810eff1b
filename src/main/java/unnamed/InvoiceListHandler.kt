package unnamed

import android.view.View
import android.widget.TextView
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse
import com.jalletec.android.my130.R
import java.util.Locale

/**
 * Stores the loaded invoices in the view model and shows the pay header when an invoice
 * is not paid and no payment for it is in progress.
 */
class InvoiceListHandler(private val fragment:InvoiceDetailFragment) :
    (GetInvoiceListResponse)->Unit {

    override fun invoke(invoiceData:GetInvoiceListResponse) {
        fragment.viewModel.apply {
            // Missing data or a missing invoice list is stored as an empty list, so nothing below
            // matches.
            invoices = (invoiceData.data?.Invoice ?: listOf()).toList()
        }

        //filter invoice
        val invoiceNotPaid = fragment.viewModel.invoices.filter {
            // Status is compared case-insensitively with the localized not-paid label, and a null
            // status never matches. Invoices whose paymentInProgress is INPROGRESS or Y are left
            // out.
            it.status?.uppercase(Locale.getDefault()) == fragment.getString(R.string.invoice_payment_status_not_paid).uppercase(Locale.getDefault())
                    && ((it.PaymentInProgress?.uppercase(Locale.getDefault()) == "INPROGRESS") || it.PaymentInProgress?.uppercase(Locale.getDefault()) == "Y").not()
        }
        // The header is only ever made visible here, never hidden.
        if (invoiceNotPaid.isNotEmpty()) {
            fragment.requireView().findViewById<TextView>(ViewIds.head_invoice_pay).visibility =
                View.VISIBLE
        }
    }
}

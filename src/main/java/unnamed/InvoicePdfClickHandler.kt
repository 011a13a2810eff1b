/*
 * Builds the invoice PDF file name from the clicked invoice and stores it on the fragment, then
 * asks the fragment's view model for that PDF, but only when the login response has
 * authentication.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity

class InvoicePdfClickHandler(
    val fragment: InvoiceDetailFragment
) : (InvoiceEntity) -> Unit {
    override fun invoke(invoiceEntity: InvoiceEntity) {

        // Account 123 with BillSeq "7" gives "123-007.pdf"; a sequence of three or more digits
        // gets no zeros.
        fragment.pdfFileName =
            invoiceEntity.BillingAccountNumber!! + "-"

        // pad the bill sequence with leading zeros up to three digits
        for (i in invoiceEntity.BillSeq!!.length until 3) {
            fragment.pdfFileName = fragment.pdfFileName + '0'
        }

        fragment.pdfFileName = fragment.pdfFileName + invoiceEntity.BillSeq + ".pdf"

        val viewModel = fragment.getViewModel()
        val loginResponse =
            fragment.hostViewModel.loginResponse
        val fileName = fragment.pdfFileName

        loginResponse.authentication?.let {
            viewModel.getInvoicePdfAction(it.id, it.cust, loginResponse.userMail, fileName)
        }
    }
}

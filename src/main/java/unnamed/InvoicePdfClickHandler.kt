package unnamed

import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity

class InvoicePdfClickHandler(
    val invoiceViewModel: InvoiceDetailFragment
) : (InvoiceEntity) -> Unit {
    override fun invoke(invoiceEntity: InvoiceEntity) {

        // Throws if billingAccountNumber or billSeq is null. Example: account 12 with billSeq 7
        // gives "12-007.pdf".
        invoiceViewModel.pendingText =
            invoiceEntity.BillingAccountNumber!! + "-"

        // pad the bill sequence with leading zeros up to three digits
        for (i in invoiceEntity.BillSeq!!.length until 3) {
            invoiceViewModel.pendingText = invoiceViewModel.pendingText + '0'
        }

        invoiceViewModel.pendingText = invoiceViewModel.pendingText + invoiceEntity.BillSeq + ".pdf"

        val viewModel = invoiceViewModel.getViewModel()
        val loginResponse =
            invoiceViewModel.hostViewModel.loginResponse
        val fileName = invoiceViewModel.pendingText

        // Without authentication no PDF request is made.
        loginResponse.authentication?.let {
            viewModel.getInvoicePdfAction(it.id, it.cust, loginResponse.userMail, fileName)
        }
    }
}

package unnamed

import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity

class InvoicePdfClickHandler(
    val invoiceViewModel: InvoiceDetailFragment
) : (InvoiceEntity) -> Unit {
    override fun invoke(invoiceEntity: InvoiceEntity) {

        // Throws if billingAccountNumber or billSeq is null. Example: account 12 with billSeq 7
        // gives "12-007.pdf".
        invoiceViewModel.pdfFileName =
            invoiceEntity.BillingAccountNumber!! + "-"

        // pad the bill sequence with leading zeros up to three digits
        for (i in invoiceEntity.BillSeq!!.length until 3) {
            invoiceViewModel.pdfFileName = invoiceViewModel.pdfFileName + '0'
        }

        invoiceViewModel.pdfFileName = invoiceViewModel.pdfFileName + invoiceEntity.BillSeq + ".pdf"

        val viewModel = invoiceViewModel.getViewModel()
        val loginResponse =
            invoiceViewModel.hostViewModel.loginResponse
        val fileName = invoiceViewModel.pdfFileName

        // Without authentication no PDF request is made.
        loginResponse.authentication?.let {
            viewModel.getInvoicePdfAction(it.id, it.cust, loginResponse.userMail, fileName)
        }
    }
}

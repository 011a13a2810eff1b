/*
 * The list request runs through the base execute helper into invoiceResult, while the PDF download
 * goes through a GetInvoicePdfAction whose result joins the use case's disposables and whose
 * Observer feeds downloadState. invoices and selectedInvoice are plain fields that screens read
 * and write.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.GetInvoiceListRequest
import com.jalletec.android.domain.entities.request.GetInvoicePdfRequest
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse
import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity
import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * Invoices of the selected line: loads those of a period into [invoiceResult], keeps the rows shown
 * in [invoices] and the one chosen for payment in [selectedInvoice], and downloads an invoice's PDF,
 * publishing each step of the download in [downloadState].
 */
class InvoicesViewModel(
    val getInvoiceListUseCase: GetInvoiceListUseCase,
    val getInvoicePdfUseCase: GetInvoicePdfUseCase
) : BaseUseCaseViewModel() {

    /**
     * Holds the Resource states of the list request, filled by execute.
     */
    val invoiceResult = MutableLiveData<Resource<GetInvoiceListResponse>>()
    /**
     * Set with value, which LiveData allows only on the main thread, so the Observer callbacks
     * must arrive there.
     */
    val downloadState = MutableLiveData<DownloadResource>()
    /**
     * Starts empty rather than null.
     */
    var invoices: List<InvoiceEntity> = listOf()
    /**
     * Null until an invoice is chosen for payment.
     */
    var selectedInvoice: InvoiceEntity? = null

    /**
     * Asks the invoices of [msisdn] issued from [start] to [end] (dd/MM/yyyy) on the billing account
     * of [offer].
     */
    fun loadInvoices(msisdn: String, loginResponse: LoginResponse, offer: OfferEntity, start: String, end: String) {
        // A null authentication puts null id and cust into the request.
        val authentication = loginResponse.authentication
        execute(
            getInvoiceListUseCase,
            invoiceResult,
            GetInvoiceListRequest(authentication?.id, authentication?.cust, loginResponse.userMail, msisdn, offer.BILLING, start, end)
        )
    }

    /**
     * Downloads the PDF [fileName] of the account of [id], [cnum] and [name] into the invoices
     * folder.
     */
    fun getInvoicePdfAction(id: String?, cnum: String?, name: String?, fileName: String) {
        val request = GetInvoicePdfRequest(id, cnum, name, fileName)
        // The action is invoked at once, and what it returns is kept in the use case's
        // disposables.
        getInvoicePdfUseCase.disposables.add(GetInvoicePdfAction(getInvoicePdfUseCase, request, Observer())())
    }

    /**
     * Publishes a download in [downloadState]: each step as it comes, then its failure or its end.
     */
    inner class Observer : Observable.Subscriber<DownloadResource>() {
        override fun onNext(value: DownloadResource) {
            downloadState.value = value
        }

        override fun onError(e: Throwable) {
            // The error state carries only the message, which may be null; the throwable itself is
            // dropped.
            downloadState.value = DownloadResource(DownloadResource.State.ERROR, null, e.message)
        }

        override fun onComplete() {
            // Completion carries neither data nor message.
            downloadState.value = DownloadResource(DownloadResource.State.COMPLETE, null, null)
        }
    }
}

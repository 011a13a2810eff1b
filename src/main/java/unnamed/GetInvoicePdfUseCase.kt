/*
 * Hands each PDF request straight to the repository's observable; mapper is a separate converter
 * that callers apply to the items.
 */
package unnamed

import com.jalletec.android.domain.entities.DownloadProgressItem
import com.jalletec.android.domain.entities.request.GetInvoicePdfRequest

/**
 * Downloads an invoice's PDF into the invoices folder. The download reports its progress as
 * [DownloadProgressItem]s, which [mapper] turns into the steps the invoice screen shows.
 */
class GetInvoicePdfUseCase(
    val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<DownloadProgressItem, GetInvoicePdfRequest>(threadExecutor, postExecutionThread) {

    /**
     * Every item becomes a PROGRESS resource carrying it, with null as the third argument; the
     * lambda is built once per use case.
     */
    val mapper: (DownloadProgressItem) -> DownloadResource = { progress ->
        DownloadResource(DownloadResource.State.PROGRESS, progress, null)
    }

    override fun buildObservable(params: GetInvoicePdfRequest?): Observable<DownloadProgressItem> {
        // params!! throws NullPointerException at the moment the observable is built.
        return apiRepository.getInvoicePdf(params!!)
    }
}

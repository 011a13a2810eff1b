/*
 * Wraps an invoice-list request in an Observable through RequestCallback, passing the constant 4
 * and the request.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetInvoiceListRequest
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse

class GetInvoiceListUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetInvoiceListResponse, GetInvoiceListRequest>(
    threadExecutor, postExecutionThread
) {

    override fun buildObservable(params: GetInvoiceListRequest?): Observable<GetInvoiceListResponse> {
        // Observable.create defers the work to RequestCallback until subscription; params may be
        // null and is passed on unchanged.
        return Observable.create(
            RequestCallback(this, 4, params)
        )
    }
}

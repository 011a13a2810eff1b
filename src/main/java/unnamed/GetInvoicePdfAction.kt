package unnamed

import com.jalletec.android.domain.entities.request.GetInvoicePdfRequest

/**
 * Runs the invoice PDF request, maps the result and delivers it to [invoicesObserver].
 */
class GetInvoicePdfAction(
    val getInvoicePdfUseCase: GetInvoicePdfUseCase,
    val request: GetInvoicePdfRequest,
    val invoicesObserver: InvoicesViewModel.Observer) : () -> InvoicesViewModel.Observer {
    override fun invoke(): InvoicesViewModel.Observer {
        // Mapping runs before observeOn, so the observer gets mapped results on the post-execution
        // scheduler; the subscribed observer is returned.
        return getInvoicePdfUseCase.buildObservable(request)
            .map(getInvoicePdfUseCase.mapper)
            .observeOn(getInvoicePdfUseCase.postExecutionThread.scheduler)
            .subscribeWith(invoicesObserver)
    }
}

/*
 * An ObservableUseCase for payment information; buildObservable only wraps a RequestCallback and
 * runs nothing itself.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetPaymentInfoRequest
import com.jalletec.android.domain.entities.response.recharge.GetPaymentInfoResponse

/**
 * Asks the recharge amounts, accepted cards and payment methods, Satispay included.
 */
class GetPaymentInfoUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetPaymentInfoResponse, GetPaymentInfoRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetPaymentInfoRequest?): Observable<GetPaymentInfoResponse> {
        // The request reaches RequestCallback as given, null included, along with this use case
        // and the fixed argument 5.
        return Observable.create(RequestCallback(this, 5, params))
    }
}

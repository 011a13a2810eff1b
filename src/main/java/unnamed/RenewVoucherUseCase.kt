/*
 * Use case that builds an Observable of RenewVoucherResponse from a RenewVoucherRequest through a
 * RequestCallback. The thread executor and post-execution thread are only handed to
 * ObservableUseCase.
 */
package unnamed

import com.jalletec.android.domain.entities.request.RenewVoucherRequest
import com.jalletec.android.domain.entities.response.renew_voucher.RenewVoucherResponse

class RenewVoucherUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<RenewVoucherResponse, RenewVoucherRequest>(threadExecutor, postExecutionThread) {

   override fun buildObservable(renewVoucherRequest: RenewVoucherRequest?): Observable<RenewVoucherResponse> {
    // The request is passed through as given, null included.
    return Observable(RequestCallback(this, 13, renewVoucherRequest))
}
}

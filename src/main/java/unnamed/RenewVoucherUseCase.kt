package unnamed

import com.jalletec.android.domain.entities.request.RenewVoucherRequest
import com.jalletec.android.domain.entities.response.renew_voucher.RenewVoucherResponse

class RenewVoucherUseCase(
    val apiRepository: ApiClient,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<RenewVoucherResponse, RenewVoucherRequest>(threadExecutor, postExecutionThread) {

   /**
    * Defers the request work into a RequestCallback. The executor and post-execution thread are
    * passed to the base class.
    */
   override fun buildObservable(renewVoucherRequest: RenewVoucherRequest): xl1<RenewVoucherResponse> {
    return xl1(RequestCallback(this, 13, renewVoucherRequest))
}
}

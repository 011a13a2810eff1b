/*
 * Builds the credit observable; the thread executor and post-execution thread are handed to
 * ObservableUseCase unchanged.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GenericRequestMsisdn
import com.jalletec.android.domain.entities.response.GetSIMCreditResponse

/**
 * Asks the credit left on a prepaid SIM.
 */
class GetSIMCreditUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetSIMCreditResponse, GenericRequestMsisdn>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GenericRequestMsisdn?): Observable<GetSIMCreditResponse> {
        // Each call gives a new TaskRunner over this use case, the code 12 and the possibly null
        // params.
        return Observable(TaskRunner(this, 12, params))
    }
}

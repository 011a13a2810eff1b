/*
 * Observable use case for postpaid traffic, passing the executor and post-execution thread to
 * ObservableUseCase.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetIpTrafficRequest
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse

/**
 * Asks the traffic of a postpaid line (calls, SMS and MMS, data or VoIP) in a period.
 */
class IpTrafficUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetIpTrafficResponse, GetIpTrafficRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetIpTrafficRequest?): Observable<GetIpTrafficResponse> {
        // A new TaskRunner with this use case, the code 11 and the nullable request backs each
        // built observable.
        return Observable(TaskRunner(this, 11, params))
    }
}

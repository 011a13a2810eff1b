/*
 * Each built observable fetches SIM traffic for the given request through the API client, on the
 * executors handed to the ObservableUseCase base.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetSIMTrafficRequest
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse

class SimTrafficUseCase
constructor(@JvmField val apiRepository: ApiClient,
            threadExecutor: JobExecutor,
            postExecutionThread: PostExecutionThread)
    : ObservableUseCase<GetSIMTrafficResponse, GetSIMTrafficRequest>(
        threadExecutor, postExecutionThread) {

    // A null request fails at !! when the lambda runs.
    public override fun buildObservable(request: GetSIMTrafficRequest?): Observable<GetSIMTrafficResponse> = run {
        Observable { apiRepository.getSimTraffic(request!!) }
    }
}

/*
 * Wraps a SIM-options request in an Observable through RequestCallback, which gets this use case,
 * the constant 7 and the request.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

class GetSimOptionsUseCase (
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetSimOptionsResponse, GetSimOptionsRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetSimOptionsRequest?): Observable<GetSimOptionsResponse> {
        // Nothing runs until subscription; a null params value reaches the callback unchanged.
        return Observable.create(RequestCallback(this, 7, params))
    }
}

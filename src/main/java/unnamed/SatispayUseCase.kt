/*
 * buildObservable sends nothing itself: it hands this use case, kind 14 and the request, possibly
 * null, to a RequestCallback that Observable.create wraps. The base class takes the two executors.
 */
package unnamed

import com.jalletec.android.domain.entities.request.SatispayRequest
import com.jalletec.android.domain.entities.response.satispay.SatispayResponse

/**
 * Creates a Satispay charge for a recharge of a line; the answer carries the charge's id.
 */
class SatispayUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SatispayResponse, SatispayRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: SatispayRequest?): Observable<SatispayResponse> {
        return Observable.create(RequestCallback(this, 14, params))
    }
}

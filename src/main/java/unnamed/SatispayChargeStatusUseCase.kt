/*
 * Turns a charge status request into an Observable of its response. Each call to buildObservable
 * wraps a new TaskRunner that receives this use case and the request, and the ObservableUseCase
 * base receives the executors.
 */
package unnamed

import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest
import com.jalletec.android.domain.entities.response.satispay_charge_id_status.SatispayChargeStatusResponse

class SatispayChargeStatusUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SatispayChargeStatusResponse, SatispayChargeStatusRequest>(
    threadExecutor,
    postExecutionThread
) {

    /**
     * The request, possibly null, is passed unchanged to the TaskRunner that sends it.
     */
    override fun buildObservable(satispayChargeStatusRequest: SatispayChargeStatusRequest?): Observable<SatispayChargeStatusResponse> {
        // A new Observable and TaskRunner are created on each call, so requests share no runner
        // state.
        return Observable(TaskRunner(this, 20, satispayChargeStatusRequest))
    }
}

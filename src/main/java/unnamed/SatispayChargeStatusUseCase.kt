package unnamed

import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest
import com.jalletec.android.domain.entities.response.satispay_charge_id_status.SatispayChargeStatusResponse

class SatispayChargeStatusUseCase(
    private val apiRepository: Repository,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SatispayChargeStatusResponse, SatispayChargeStatusRequest>(
    threadExecutor,
    postExecutionThread
) {

    /**
     * The request, possibly null, is passed unchanged to the repository call inside the xl1 block.
     */
    override fun buildObservable(satispayChargeStatusRequest: SatispayChargeStatusRequest?): xl1<SatispayChargeStatusResponse> {
        return xl1 {
            apiRepository.postSatispayChargeStatus(satispayChargeStatusRequest)
        }
    }
}

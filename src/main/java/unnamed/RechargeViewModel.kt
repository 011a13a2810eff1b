/*
 * View model for the recharge screen. It holds three LiveData slots of Resource-wrapped responses,
 * for the generic web view, the charge and the charge status, and it computes the recharge web
 * view URL once.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.satispay.SatispayResponse
import com.jalletec.android.domain.entities.response.satispay_charge_id_status.SatispayChargeStatusResponse

class RechargeViewModel(getPaymentInfoUseCase: GetPaymentInfoUseCase, val genericWebViewApiCallUseCase: GenericWebViewUseCase, val satispayUseCase: SatispayUseCase, val satispayChargeIdStatusUseCase: SatispayChargeStatusUseCase, getRechargeWebViewUrlUseCase: GetRechargeWebViewUrlUseCase) :
    BaseUseCaseViewModel()
{
    val satispayChargeStatusLiveData = MutableLiveData<Resource<SatispayChargeStatusResponse>>()
    val satispayLiveData = MutableLiveData<Resource<SatispayResponse>>()
    val genericWebViewLiveData = MutableLiveData<Resource<GenericWebViewResponse>>()

    /**
     * The use case is called with null once, at construction, and the result is kept for the view
     * model's lifetime.
     */
    val rechargeWebViewUrl = getRechargeWebViewUrlUseCase(null)

}

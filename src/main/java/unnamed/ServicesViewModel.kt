/*
 * Keeps one LiveData per response kind and fills two of them, sim options and voice usage. Each
 * load builds a request from the login response's authentication id and customer, the user mail
 * and the msisdn. It hands that request and the target LiveData to the inherited execute. Both
 * loads do nothing when the login response has no authentication, so observers get no new value
 * then. The prepaid flag picks between two sim-options use cases that share one request type and
 * one output LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.request.GetUsageVoiceRequest
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse
import com.jalletec.android.domain.entities.response.login.LoginResponse
import com.jalletec.android.domain.entities.response.myopen_delete_planned.MyopenDeletePlannedResponse
import com.jalletec.android.domain.entities.response.renew_voucher.RenewVoucherResponse

class ServicesViewModel(val getAllOffersUseCase: GetAllOffersUseCase, val getSimOptionsUseCase: GetPrepaidSimOptionsUseCase, val getSimOptionsPostpaidUseCase: GetSimOptionsUseCase, val getUsageVoiceUseCase: GetUsageVoiceUseCase, val getGenericWebViewApiCallUseCase: GenericWebViewUseCase, val renewVoucherUseCase: RenewVoucherUseCase, val myopenDeletePlannedUseCase: MyopenDeletePlannedUseCase) : BaseUseCaseViewModel() {

    val allOffers = MutableLiveData<Resource<GetAllOffersResponse>>()
    val simOptions = MutableLiveData<Resource<GetSimOptionsResponse>>()
    val usageVoice = MutableLiveData<Resource<GetUsageVoiceResponse>>()
    val genericWebView = MutableLiveData<Resource<GenericWebViewResponse>>()
    val renewVoucher = MutableLiveData<Resource<RenewVoucherResponse>>()

    val myopenDeletePlanned = MutableLiveData<Resource<MyopenDeletePlannedResponse>>()

    /**
     * Both branches publish into simOptions, so an observer cannot tell from that LiveData alone
     * which use case produced the value.
     */
    fun loadSimOptions(prepaid: Boolean, msisdn:String, userData: LoginResponse) {
        if (prepaid) {
            userData.authentication?.let { auth ->
                execute(getSimOptionsUseCase, simOptions, GetSimOptionsRequest(auth.id, auth.cust, userData.userMail, msisdn))
            }
        } else {
            userData.authentication?.let { auth ->
                execute(getSimOptionsPostpaidUseCase, simOptions, GetSimOptionsRequest(auth.id, auth.cust, userData.userMail, msisdn))
            }
        }
    }

    fun loadUsageVoice(userData : LoginResponse, msisdn : String) {
        userData.authentication?.let {
            // organization is null whenever userData.info is null, and the request is still built
            // and executed with it.
            val getUsageVoiceRequest = GetUsageVoiceRequest(it.id, it.cust, userData.userMail, userData.info?.organization, msisdn)
            execute(getUsageVoiceUseCase, usageVoice, getUsageVoiceRequest)
        }
    }
}

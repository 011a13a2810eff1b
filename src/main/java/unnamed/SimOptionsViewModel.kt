/*
 * Fetches SIM options, voice usage and generic web view data through use cases, and each result
 * goes as a Resource into its own LiveData for observers. Requests are built from the logged-in
 * user's authentication id and cust, the user's mail and the given msisdn. When authentication is
 * null, the request is skipped without any signal.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.request.GetUsageVoiceRequest
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse
import com.jalletec.android.domain.entities.response.login.LoginResponse

class SimOptionsViewModel(
    private val getSimOptionsUseCase: GetPrepaidSimOptionsUseCase,
    private val getSimOptionsPostpaidUseCase: GetSimOptionsUseCase,
    private val getUsageVoiceUseCase: GetUsageVoiceUseCase,
    private val getGenericWebViewApiCallUseCase: GenericWebViewUseCase
) : BaseUseCaseViewModel() {

    val simOptionsLiveData = MutableLiveData<Resource<GetSimOptionsResponse>>()
    val usageVoiceLiveData = MutableLiveData<Resource<GetUsageVoiceResponse>>()
    val webViewLiveData = MutableLiveData<Resource<GenericWebViewResponse>>()

    fun fetchSimOptions(isPrepaid: Boolean, msisdn: String, userData: LoginResponse) {
        // Prepaid and postpaid run different use cases but build the same request and fill the
        // same simOptionsLiveData, so observers cannot tell which one answered.
        if (isPrepaid)
            // With no authentication nothing is executed, and simOptionsLiveData keeps whatever it
            // held before.
            userData.authentication?.let {
                execute(
                    getSimOptionsUseCase,
                    simOptionsLiveData,
                    GetSimOptionsRequest(
                        it.id, it.cust,
                        userData.userMail, msisdn
                    )
                )
            }
        else
            userData.authentication?.let {
                execute(
                    getSimOptionsPostpaidUseCase,
                    simOptionsLiveData,
                    GetSimOptionsRequest(
                        it.id, it.cust,
                        userData.userMail, msisdn
                    )
                )
            }
    }

    /**
     * Runs a web page's server call, [query] being its parameters; the answer lands in
     * webViewLiveData.
     */
    fun callWebKitInvoker(query: String) {
        execute(getGenericWebViewApiCallUseCase, webViewLiveData, query)
    }

    fun fetchUsageVoice(userData: LoginResponse, msisdn: String) {
        userData.authentication?.let {
            // The organization is null when userData.info is null, and the request is still sent.
            execute(
                getUsageVoiceUseCase,
                usageVoiceLiveData,
                GetUsageVoiceRequest(
                    it.id,
                    it.cust,
                    userData.userMail,
                    userData.info?.organization,
                    msisdn
                )
            )
        }
    }
}

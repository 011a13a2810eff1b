/*
 * Exposes SIM parameter and SIM option results as LiveData for observers, and saves the SIM and
 * bundle chosen for the home-screen widget through its use case.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

class SimWidgetViewModel(
    val getSimParamsUseCase: GetSimParamsUseCase,
    val getSimOptionsUseCase: GetPrepaidSimOptionsUseCase,
    val saveSimWidgetUseCase: SaveSimWidgetUseCase,
    val getSimWidgetUseCase: GetSimWidgetUseCase
) : BaseUseCaseViewModel() {

    /**
     * Both hold no value until something posts a Resource.
     */
    val simParamsResult = MutableLiveData<Resource<GetSIMParamsResponse>>()
    val simOptionsResult = MutableLiveData<Resource<GetSimOptionsResponse>>()

    /**
     * Mutable, initially empty strings that are set from outside this class.
     */
    var simPin: String = ""
    var simIccid: String = ""

    /** Stores [sim] and [bundle] as the SIM and the bundle that the home-screen widgets show. */
    fun setSimWidget(sim: String, bundle: String) {
        saveSimWidgetUseCase(Pair(sim, bundle))
    }

}

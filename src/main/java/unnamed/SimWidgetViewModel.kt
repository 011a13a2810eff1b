package unnamed

import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

class SimWidgetViewModel(
    val getSimParamsUseCase: GetSimParamsUseCase,
    val getSimOptionsUseCase: GetSimOptionsUseCase2,
    val saveSimWidgetUseCase: SaveSimWidgetUseCase,
    val getSimWidgetUseCase: SessionPairFactory
) : BaseUseCaseViewModel() {

    val simParamsResult = LiveValue<Resource<GetSIMParamsResponse>>()
    val simOptionsResult = LiveValue<Resource<GetSimOptionsResponse>>()

    /**
     * Both start as empty strings, never null, so callers test for empty.
     */
    var simPin: String = ""
    var simIccid: String = ""

}

/*
 * Holds the dealer search result as Resource LiveData. loadDealers wraps the two search terms in a
 * request and passes it to the inherited execute, together with the use case and the dealers
 * LiveData as target.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.GetDealersRequest
import com.jalletec.android.domain.entities.response.dealers.GetDealersResponse

/**
 * The dealers of one searched place: the store list activity loads them, its list fragment shows
 * them.
 */
class DealersViewModel(val getDealersUseCase: GetDealersUseCase) : BaseUseCaseViewModel() {

    val dealers = MutableLiveData<Resource<GetDealersResponse>>()

    /** Asks for the dealers of [cityCap] (a postal code or a city) and [cityName]. */
    fun loadDealers(cityCap: String, cityName: String) {
        execute(getDealersUseCase, dealers, GetDealersRequest(cityCap, cityName))
    }
}

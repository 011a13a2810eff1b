/*
 * Keeps SIM options results in simOptionsLiveData and offers an inner observer bound to it:
 * successful responses go to the view's showSimOptions, and errors only print their stack trace.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

class SimOptionsPresenter(
        private val view: SimOptionsView,
        private val navigator: Navigator?,
        private val userRepository: UserRepository?,
        private val offersRepository: OffersRepository?,
        private val simRepository: SimRepository?,
        private val trafficRepository: TrafficRepository?
) {
    val simOptionsLiveData = MutableLiveData<Resource<GetSimOptionsResponse>>()

    /**
     * Being inner, each observer uses this presenter's LiveData and view.
     */
    inner class SimOptionsObserver : ResourceObserver<GetSimOptionsResponse>(simOptionsLiveData) {

        override fun onResult(t: GetSimOptionsResponse) {
            view.showSimOptions(t)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

    }
}

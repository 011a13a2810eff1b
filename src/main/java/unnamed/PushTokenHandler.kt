/*
 * If the login response carries a customer id, a PushTokenRegistration for the token and that id
 * is launched on a new IO coroutine and not awaited. After that, with or without a customer, the
 * insert token use case runs with a fresh live data created only for this call.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives a push token. It registers the token for the customer only when a customer id is known,
 * and always stores it through insertTokenUseCase, whose answer nobody waits for (the home's
 * logout result would close the home).
 */
class PushTokenHandler(private val activity: HomeLoggedActivity) : (String) -> Unit {
    override fun invoke(token: String) {
        with(activity.viewModel) {
            loginResponse.authentication?.cust?.let { customerId ->
                CoroutineScope(Dispatchers.IO).launch(block = PushTokenRegistration(token, customerId))
            }
        }

        activity.viewModel.execute(
                activity.viewModel.insertTokenUseCase,
                MutableLiveData(),
                token
        )

    }
}

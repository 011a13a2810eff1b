/*
 * Function object that the edit dialog calls with mobile and email; it runs the profile view
 * model's set-account-info use case and publishes into setAccountInfoState.
 */
package unnamed

import com.jalletec.android.domain.entities.request.SetAccountInfoRequest

/**
 * Saves the contact phone number and e-mail entered in the profile's edit dialog.
 */
class MobileEmailSubmitAction(private val host: MyProfileFragment) : (String, String) -> Unit {
    override fun invoke(mobile: String, email: String) {
        val viewModel = host.viewModel
        // The request takes email first and mobile second, the reverse of invoke's order.
        viewModel.execute(viewModel.setAccountInfoUseCase, viewModel.setAccountInfoState, SetAccountInfoRequest(email, mobile))
    }
}

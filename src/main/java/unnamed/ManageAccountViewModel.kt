/*
 * Runs account use cases through BaseUseCaseViewModel.execute, each with its own LiveData. The
 * delete request is built from the login answer stored in SessionManager rather than from anything
 * the screen passes in.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.DeleteAccountRequest
import com.jalletec.android.domain.entities.response.ChangePasswordResponse
import com.jalletec.android.domain.entities.response.setaccountinfo.DeleteAccountResponse

/**
 * Account management: changes the password and deletes the logged-in user's account, publishing
 * each answer in its own live data.
 */
class ManageAccountViewModel(
    val changePasswordUseCase: ChangePasswordUseCase,
    val deleteAccountHandler: DeleteAccountUseCase,
    private val sessionManager: SessionManager
) : BaseUseCaseViewModel() {

    val changePasswordResult = MutableLiveData<Resource<ChangePasswordResponse>>()
    val deleteAccountResult = MutableLiveData<Resource<DeleteAccountResponse>>()

    /**
     * Deletes the account of the stored login; without a login nothing is sent.
     */
    fun deleteAccount() {
        val loginResponse = sessionManager.loginResponse
        // A missing authentication returns before execute, so deleteAccountResult gets no value
        // and its observers see nothing.
        val authentication = loginResponse.authentication ?: return
        // The request combines the id and cust from the authentication with the mail from the
        // login answer.
        execute(
            deleteAccountHandler,
            deleteAccountResult,
            DeleteAccountRequest(authentication.id, authentication.cust, loginResponse.userMail)
        )
    }
}

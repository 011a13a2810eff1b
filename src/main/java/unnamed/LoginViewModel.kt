/*
 * Runs the login and recovery use cases through BaseUseCaseViewModel.execute, each publishing into
 * its own LiveData, and stores an accepted login in SessionManager. saveLogin is a separate step
 * that the fragment calls after a successful answer, so login itself never touches the session.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.response.RecoveryResponse
import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * The login screen's requests: the login itself, whose answer is kept in the session, and the
 * password recovery.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val passwordRecoveryUseCase: PasswordRecoveryUseCase,
    private val sessionManager: SessionManager
) : BaseUseCaseViewModel() {

    val loginLiveData = MutableLiveData<Resource<LoginResponse>>()
    val recoveryLiveData = MutableLiveData<Resource<RecoveryResponse>>()

    fun login(mail: String, password: String) {
        execute(loginUseCase, loginLiveData, LoginRequest(mail, password))
    }

    fun sendUsernameRecoveryRequest(request: RecoveryRequest) {
        execute(passwordRecoveryUseCase, recoveryLiveData, request)
    }

    /**
     * Keeps the login's answer; with [keepLoggedIn] the next launches open the logged home.
     */
    fun saveLogin(response: LoginResponse, keepLoggedIn: Boolean) {
        sessionManager.setLoginResponse(response)
        // Without the flag only the answer is stored; the keep-logged-in setting is left as it was
        // and is never cleared here.
        if (keepLoggedIn) sessionManager.setKeepLoggedIn()
    }
}

/*
 * Synchronous, with params ignored: every execute reads loginResponse from the session again and
 * returns it as a non-null LoginResponse.
 */
package unnamed

import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * Reads the stored login response; with nothing stored the session gives an empty one.
 */
class GetLoginResponseUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, LoginResponse> {
    override fun execute(params: Unit?): LoginResponse {
        return sharedPreferencesRepository.loginResponse
    }
}

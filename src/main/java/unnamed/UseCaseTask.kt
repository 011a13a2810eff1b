/*
 * For one subscriber, reads the stored login, asks the API for account data with the login's id,
 * cust, mail and organization, and hands the response's ok flag, message and body to
 * Analytics.emitResult.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GenericRequestMsisdn
import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse

/**
 * Sends a use case's request for a subscriber of its Observable; [kind] names the use case, as in
 * the other merged callbacks (7: the account data of the logged-in user). Without a stored login
 * nothing is sent and the subscriber gets an error.
 */
class UseCaseTask(private val kind: Int, private val target: Any) : ResponseDispatcher {

    override fun sendResponse(resultEmitter: Observable.ResultEmitter<Any?>) {
        // The cast throws ClassCastException unless target is a GetAccountDataUseCase.
        val useCase = target as GetAccountDataUseCase
        val loginResponse = useCase.sharedPreferencesRepository.loginResponse
        // A login without authentication sends an IllegalStateException to the emitter and makes
        // no request, while a missing info only leaves visp null.
        val authentication = loginResponse.authentication ?: return resultEmitter.onError(IllegalStateException())
        val response: GetAccountDataResponse = useCase.apiRepository.getAccountData(
            GenericRequestMsisdn(authentication.id, authentication.cust, loginResponse.userMail, visp = loginResponse.info?.organization)
        )
        Analytics.emitResult(resultEmitter, response.ok, response.message, response)
    }
}

/*
 * Each built observable calls the API client's recoverAccount with the request and the PASSWORD
 * recovery type; the thread executor and post-execution thread go straight to the
 * ObservableUseCase base.
 */
package unnamed

import com.jalletec.android.domain.entities.RecoveryType
import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.response.RecoveryResponse

/**
 * Recovers the password of the account with the entered mail (entry=recovery&what=MyTis_Pwd).
 */
class PasswordRecoveryUseCase
constructor(@JvmField val apiRepository: ApiClient,
            threadExecutor: JobExecutor,
            postExecutionThread: PostExecutionThread)
    : ObservableUseCase<RecoveryResponse, RecoveryRequest>(
        threadExecutor, postExecutionThread) {

    // The request must be non-null by the time the lambda runs, or !! throws NullPointerException.
    public override fun buildObservable(request: RecoveryRequest?): Observable<RecoveryResponse> = run {
        Observable { apiRepository.recoverAccount(request!!, RecoveryType.PASSWORD) }
    }
}

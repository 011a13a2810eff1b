/*
 * Use case whose observable hands a TaskRunner this use case, the number 21 and the request. The
 * executors passed to the base class decide the threads the work runs and reports on.
 */
package unnamed

import com.jalletec.android.domain.entities.request.SetAccountInfoRequest
import com.jalletec.android.domain.entities.response.setaccountinfo.SetAccountInfoResponse

/**
 * Saves a new contact e-mail and phone number on the logged-in user's account.
 */
class SetAccountInfoUseCase(
    @JvmField val apiRepository: ApiClient,
    @JvmField val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SetAccountInfoResponse, SetAccountInfoRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: SetAccountInfoRequest?): Observable<SetAccountInfoResponse> {
        // params may be null and is passed on as it is.
        return Observable(TaskRunner(this, 21, params))
    }
}

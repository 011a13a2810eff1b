/*
 * Runs logout through the shared ObservableUseCase flow, exposing the API client and session
 * manager as public fields on the case instance that RequestCallback receives.
 */
package unnamed

import com.jalletec.android.domain.entities.response.GenericResponse

/**
 * Logs out: clears the stored session and, when the parameter is true and the user was
 * authenticated, unregisters the push token; otherwise nothing is emitted.
 */
class LogoutUseCase(
    @JvmField val apiRepository: ApiClient,
    @JvmField val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GenericResponse, Boolean>(threadExecutor, postExecutionThread) {

    /**
     * A null flag is passed on unchanged to the callback.
     */
    override fun buildObservable(params: Boolean?): Observable<GenericResponse> =
        Observable.create(RequestCallback(this, 16, params))
}

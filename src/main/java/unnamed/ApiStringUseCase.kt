/*
 * Builds the observable for a use case that takes an optional push token and yields a
 * GenericResponse. Its executor and post-execution thread go to the ObservableUseCase base.
 */
package unnamed

import com.jalletec.android.domain.entities.response.GenericResponse

class ApiStringUseCase(
    @JvmField
    val apiRepository: ApiClient,
    @JvmField
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) :
    ObservableUseCase<GenericResponse, String>(threadExecutor, postExecutionThread) {

    /**
     * [pushToken] is the push token to store, or null.
     */
    public override fun buildObservable(pushToken: String?): Observable<GenericResponse> {
        // The task gets this use case, the fixed selector 16 and the token, and Observable wraps
        // that task.
        return Observable(
            TaskRunner(this, 16, pushToken)
        )
    }
}

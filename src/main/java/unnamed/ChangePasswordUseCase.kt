/*
 * Builds the change-password stream: buildObservable wraps the request in a TaskRunner and returns
 * an Observable over that task, while the executor and post-execution thread go to the base class.
 */
package unnamed

import com.jalletec.android.domain.entities.request.ChangePasswordRequest
import com.jalletec.android.domain.entities.response.ChangePasswordResponse

class ChangePasswordUseCase (
    @JvmField val apiRepository: ApiClient,
    @JvmField val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<ChangePasswordResponse, ChangePasswordRequest>(threadExecutor, postExecutionThread) {
    override fun buildObservable(data: ChangePasswordRequest?): Observable<ChangePasswordResponse> {
        // The request may be null and is passed on unchecked.
        val task = TaskRunner(this, 8, data)
        return Observable(task)
    }
}

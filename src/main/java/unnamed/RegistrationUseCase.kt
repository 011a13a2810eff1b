/*
 * Its observable wraps a TaskRunner that gets this use case, the number 19 and the request.
 * ObservableUseCase gets the executor and the post-execution thread. apiRepository is a plain
 * public field for Java code.
 */
package unnamed

import com.jalletec.android.domain.entities.request.RegistrationRequest
import com.jalletec.android.domain.entities.response.GenericResponse

/**
 * Registers a customer with customer number, PIN, mail and password (entry=register); a refused
 * registration fails with the server's message.
 */
class RegistrationUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GenericResponse, RegistrationRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: RegistrationRequest?): Observable<GenericResponse> =
        Observable.create(TaskRunner(this, 19, params))
}

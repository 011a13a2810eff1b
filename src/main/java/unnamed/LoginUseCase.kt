/*
 * Wraps the login call in the shared ObservableUseCase flow, which runs it on the job executor and
 * delivers the result on the post-execution thread.
 */
package unnamed

import com.jalletec.android.domain.entities.request.LoginRequest
import com.jalletec.android.domain.entities.response.login.LoginResponse

/**
 * Logs in with mail and password (entry=login); a refused login fails with the server's message.
 */
class LoginUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<LoginResponse, LoginRequest>(threadExecutor, postExecutionThread) {

    /**
     * The request is passed on unchanged, even when it is null.
     */
    override fun buildObservable(params: LoginRequest?): Observable<LoginResponse> =
        Observable.create(RequestCallback(this, 10, params))
}

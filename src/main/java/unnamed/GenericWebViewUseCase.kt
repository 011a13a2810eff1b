/*
 * Use case whose Observable is built from a RequestCallback given this use case, the constant 3
 * and the optional String params; the executor and post-execution thread go to ObservableUseCase.
 */
package unnamed

import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse

class GenericWebViewUseCase constructor(
    @JvmField
    val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) :
    ObservableUseCase<GenericWebViewResponse, String>(
        threadExecutor,
        postExecutionThread
    ) {
    override fun buildObservable(params: String?): Observable<GenericWebViewResponse> {
        return Observable(
            RequestCallback(
                this,
                3,
                params
            )
        )
    }
}

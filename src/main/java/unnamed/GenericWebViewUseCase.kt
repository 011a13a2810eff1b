package unnamed

import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse

class GenericWebViewUseCase constructor(
    val apiRepository: ApiClient,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) :
    ObservableUseCase<GenericWebViewResponse, String>(
        threadExecutor,
        postExecutionThread
    ) {
    override fun buildObservable(params: String): xl1<GenericWebViewResponse> {
        // Wraps a RequestCallback holding this use case, the constant 3 and the caller's params
        // string.
        return xl1(
            RequestCallback(
                this,
                3,
                params
            )
        )
    }
}

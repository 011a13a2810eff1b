/*
 * Observable use case for a ticket's messages; the executor and post-execution thread pass
 * straight to ObservableUseCase.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetTtmMessagesRequest
import com.jalletec.android.domain.entities.response.get_ttm_messages.GetTtmMessagesResponse

/**
 * Use case for the messages of one assistance ticket: each subscription runs a RequestCallback
 * built with this use case, the code 8 and the request.
 */
class GetTtmMessagesUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetTtmMessagesResponse, GetTtmMessagesRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetTtmMessagesRequest?): Observable<GetTtmMessagesResponse> {
        // The nullable params reach RequestCallback unchecked, and a new callback is made per
        // build.
        return Observable.create(RequestCallback(this, 8, params))
    }
}

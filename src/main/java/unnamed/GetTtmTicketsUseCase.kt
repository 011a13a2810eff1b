package unnamed

import com.jalletec.android.domain.entities.request.GetTtmTicketsRequest
import com.jalletec.android.domain.entities.response.get_ttm_tickets.GetTtmTicketsResponse

class GetTtmTicketsUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetTtmTicketsResponse, GetTtmTicketsRequest>(threadExecutor, postExecutionThread) {
    /**
     * Each subscription runs a TaskRunner built with this use case, the code 15 and the request.
     */
    override fun buildObservable(params: GetTtmTicketsRequest?): Observable<GetTtmTicketsResponse> {
        // The repository call sits in the TaskRunner, so building the observable does not call it.
        return Observable(TaskRunner(this, 15, params))
    }
}

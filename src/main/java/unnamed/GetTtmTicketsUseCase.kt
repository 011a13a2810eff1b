package unnamed

import com.jalletec.android.domain.entities.request.GetTtmTicketsRequest
import com.jalletec.android.domain.entities.response.get_ttm_tickets.GetTtmTicketsResponse

class GetTtmTicketsUseCase(
    private val apiRepository: Repository,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetTtmTicketsResponse, GetTtmTicketsRequest>(threadExecutor, postExecutionThread) {
    /**
     * If params is null, offerId, offerType and cli are all passed to getTtmTickets as null.
     */
    override fun buildObservable(params: GetTtmTicketsRequest?): DeferredObservable<GetTtmTicketsResponse> {
        // The repository call sits inside the lambda, so building the observable does not call it.
        return DeferredObservable {
            apiRepository.getTtmTickets(params?.offerId, params?.offerType, params?.cli)
        }
    }
}

/*
 * Use case that wraps a blocking dealers lookup on ApiClient in an Observable, scheduled through
 * the executor and post-execution thread handed to ObservableUseCase.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetDealersRequest
import com.jalletec.android.domain.entities.response.dealers.GetDealersResponse

class GetDealersUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetDealersResponse, GetDealersRequest>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildObservable(requestValues: GetDealersRequest?) =
        Observable<GetDealersResponse> { subscriber ->
            kotlin.runCatching {
                // The elvis branch runs only for a null request, because the let block ends with
                // onComplete, which returns Unit.
                requestValues?.let {
                    // Any exception from getDealers or from the subscriber callbacks is caught by
                    // runCatching and passed to onError.
                    val response = apiRepository.getDealers(it)
                    subscriber.onNext(response)
                    subscriber.onComplete()
                } ?: kotlin.run {
                    subscriber.onError(kotlin.IllegalArgumentException("getDealers request not inserted"))
                    subscriber.onComplete()
                }
            }.onFailure { subscriber.onError(it) }
        }

}

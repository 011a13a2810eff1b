package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.response.RecoveryResponse

class RecoveryUseCase(
    val apiRepository: ApiClient,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : BaseUseCase<RecoveryResponse, RecoveryRequest>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildObservable(requestValues: RecoveryRequest?) =
        Observable<RecoveryResponse> { subscriber ->
            kotlin.runCatching {
                // A null request never reaches the API; the subscriber gets an
                // IllegalArgumentException instead.
                requestValues?.let {
                    val response = apiRepository.recovery(it)
                    // One value per request: onNext with the response, then onComplete.
                    subscriber.onNext(response)
                    subscriber.onComplete()
                } ?: kotlin.run {
                    subscriber.onError(kotlin.IllegalArgumentException("RecoveryRequest request not inserted"))
                    subscriber.onComplete()
                }
            }
        }

}

/*
 * Runs the recovery call on ApiClient inside an Observable and always passes the RecoveryType
 * fixed at construction, so one instance serves only one recovery kind.
 */
package unnamed

import com.jalletec.android.domain.entities.RecoveryType
import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.response.RecoveryResponse

/**
 * Recovers what [type] names, the PIN or the customer number, for the entered uid
 * (entry=recovery&what=...).
 */
class RecoveryUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread,
    @JvmField val type: RecoveryType
) : ObservableUseCase<RecoveryResponse, RecoveryRequest>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildObservable(requestValues: RecoveryRequest?) =
        Observable<RecoveryResponse> { subscriber ->
            kotlin.runCatching {
                // A non-null request emits the single response and then completes. A null request
                // falls through to the elvis branch.
                requestValues?.let {
                    val response = apiRepository.recoverAccount(it, type)
                    subscriber.onNext(response)
                    subscriber.onComplete()
                } ?: kotlin.run {
                    // A missing request is reported as an IllegalArgumentException. Any throw from
                    // recoverAccount or from the subscriber reaches onError through runCatching.
                    subscriber.onError(kotlin.IllegalArgumentException("RecoveryRequest request not inserted"))
                    subscriber.onComplete()
                }
            }.onFailure { subscriber.onError(it) }
        }

}

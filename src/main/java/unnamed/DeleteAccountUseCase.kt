/*
 * Builds a cold Observable whose subscription logic lives in RequestCallback. RequestCallback
 * receives the possibly null request, the number 2 and this use case, which carries the API
 * client. The executors come from the base class.
 */
package unnamed

import com.jalletec.android.domain.entities.request.DeleteAccountRequest
import com.jalletec.android.domain.entities.response.setaccountinfo.DeleteAccountResponse

/**
 * Deletes the user's account; without a request nothing is sent.
 */
class DeleteAccountUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<DeleteAccountResponse, DeleteAccountRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: DeleteAccountRequest?): Observable<DeleteAccountResponse> {
        return Observable.create(RequestCallback(params, 2, this))
    }
}

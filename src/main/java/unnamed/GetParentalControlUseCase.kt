package unnamed

import com.jalletec.android.domain.entities.request.GetParentalControlRequest
import com.jalletec.android.domain.entities.response.get_parental.GetParentalResponse

class GetParentalControlUseCase(
    val apiRepository: ApiRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : UseCase<GetParentalResponse, GetParentalControlRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetParentalControlRequest): CallableSingle<GetParentalResponse> {
        // Case 17 of the shared callable handles this request
        val callable = IndexedCallable(17, params)
        // A new CallableSingle is built on every call, so each one is bound only to the params
        // passed in.
        return CallableSingle(callable)
    }
}

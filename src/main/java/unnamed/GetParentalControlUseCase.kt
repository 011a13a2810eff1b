package unnamed

import com.jalletec.android.domain.entities.request.GetParentalControlRequest
import com.jalletec.android.domain.entities.response.get_parental.GetParentalResponse

class GetParentalControlUseCase(
    val apiRepository: Repository,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : UseCase<GetParentalResponse, GetParentalControlRequest>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: GetParentalControlRequest?): Observable<GetParentalResponse> {
        // Case 17 of the shared callable handles this request
        val callable = DispatchingCallback(17, params)
        // A new Observable is built on every call, so each one is bound only to the params
        // passed in.
        return Observable(callable)
    }
}

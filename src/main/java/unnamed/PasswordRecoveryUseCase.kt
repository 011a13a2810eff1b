package unnamed

import com.jalletec.android.domain.entities.request.RecoveryRequest
import com.jalletec.android.domain.entities.response.RecoveryResponse

class PasswordRecoveryUseCase
constructor(private val apiRepository: ApiClient,
            threadExecutor: DispatcherProvider,
            postExecutionThread: PostExecutionThread)
    : ObservableUseCase<RecoveryResponse, RecoveryRequest>(
        threadExecutor, postExecutionThread) {

    // The API call sits in the lambda passed to Observable rather than being made directly in this
    // method.
    public override fun buildObservable(request: RecoveryRequest): Observable<RecoveryResponse> = run {
        Observable { apiRepository.recovery(request) }
    }
}

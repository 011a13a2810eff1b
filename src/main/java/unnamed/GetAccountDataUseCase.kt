package unnamed

import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse

class GetAccountDataUseCase(
    val apiRepository: ApiClient,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetAccountDataResponse, Unit>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: Unit): DeferredSource<GetAccountDataResponse> {
        // Returns a new DeferredSource on each call, wrapping task 7 bound to this use case.
        return DeferredSource(UseCaseTask(7, this))
    }

}

package unnamed

import com.jalletec.android.domain.entities.response.get_account_data.GetAccountDataResponse

class GetAccountDataUseCase(
    val apiRepository: ApiClient,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetAccountDataResponse, Unit>(threadExecutor, postExecutionThread) {

    override fun buildObservable(params: Unit?): Observable<GetAccountDataResponse> {
        // Returns a new Observable on each call, wrapping task 7 bound to this use case.
        return Observable(UseCaseTask(7, this))
    }

}

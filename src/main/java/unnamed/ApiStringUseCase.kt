package unnamed

import com.jalletec.android.domain.entities.response.GenericResponse

class ApiStringUseCase(
    val apiRepository: ApiClient,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) :
    ObservableUseCase<GenericResponse, String>(threadExecutor, postExecutionThread) {

    /**
     * ids must be a String or null; any other type throws ClassCastException at the cast.
     */
    public override fun buildObservable(ids: Any?): UseCaseSource<GenericResponse> {
        return UseCaseSource(
            OnSubscribeFetch(this, 16, ids as String?)
        )
    }
}

package unnamed

import com.jalletec.android.domain.entities.response.VersioningResponse

class CheckVersioningUseCase(
    private val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<VersioningResponse, Void?>(
    threadExecutor,
    postExecutionThread
) {

    /**
     * params is ignored, so callers pass null; the request itself goes through
     * apiRepository.getVersioning.
     */
    override fun buildObservable(params: Void?): Observable<VersioningResponse> =
        Observable { apiRepository.getVersioning() }
}

/*
 * An ObservableUseCase that emits a String paired with a Boolean; buildObservable does no work
 * itself.
 */
package unnamed

import com.jalletec.android.domain.entities.request.EnvironmentServerRequest

/**
 * Asks the environment server (/unit/getmytiscaliconf) where the web services are; ApiClient takes
 * the base URL it names. The answer pairs the raw reply with whether it could be read.
 */
class GetEnvironmentServerUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<Pair<String, Boolean>, EnvironmentServerRequest>(threadExecutor, postExecutionThread) {

    /**
     * The request goes to TaskRunner unchanged, null included, along with this use case and the
     * fixed argument 9.
     */
    override fun buildObservable(params: EnvironmentServerRequest?): Observable<Pair<String, Boolean>> =
        Observable.create(TaskRunner(this, 9, params))
}

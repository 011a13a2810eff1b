/*
 * Observable use case for a line's voice usage, wired to the ApiClient, executor and
 * post-execution thread.
 */
package unnamed

import com.jalletec.android.domain.entities.request.GetUsageVoiceRequest
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse

/**
 * Reads the voice usage of a line; a refused request fails with the server's message.
 */
class GetUsageVoiceUseCase(
    @JvmField val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetUsageVoiceResponse, GetUsageVoiceRequest>(threadExecutor, postExecutionThread) {

    /**
     * Each build creates a fresh RequestCallback with this use case, the code 9 and the possibly
     * null request.
     */
    override fun buildObservable(params: GetUsageVoiceRequest?): Observable<GetUsageVoiceResponse> =
        Observable.create(RequestCallback(this, 9, params))
}

package unnamed

import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest
import com.jalletec.android.domain.entities.response.set_account_privacy_flags.SetAccountPrivacyFlagsResponse

/**
 * Threading comes from the executor and post-execution thread passed to ObservableUseCase.
 */
class SetAccountPrivacyFlagsUseCase(
    @JvmField val apiRepository: ApiClient,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SetAccountPrivacyFlagsResponse, SetAccountPrivacyFlagsRequest>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildObservable(request: SetAccountPrivacyFlagsRequest?): Observable<SetAccountPrivacyFlagsResponse> {
        // The repository call sits in a RequestCallback handed to the Observable; this class never
        // invokes it directly.
        return Observable.create(RequestCallback(this, 15, request))
    }
}

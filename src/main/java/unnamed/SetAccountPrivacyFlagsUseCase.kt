package unnamed

import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest
import com.jalletec.android.domain.entities.response.set_account_privacy_flags.SetAccountPrivacyFlagsResponse

/**
 * Threading comes from the executor and post-execution thread passed to ObservableUseCase.
 */
class SetAccountPrivacyFlagsUseCase(
    val apiRepository: Repository,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<SetAccountPrivacyFlagsResponse, SetAccountPrivacyFlagsRequest>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildObservable(request: SetAccountPrivacyFlagsRequest): CallableObservable<SetAccountPrivacyFlagsResponse> {
        // The repository call sits in a lambda handed to CallableObservable; this class never
        // invokes it directly.
        return CallableObservable { apiRepository.setAccountPrivacyFlags(request) }
    }
}

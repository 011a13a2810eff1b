package unnamed

import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse

/**
 * Use case for the options (the bundles) of a prepaid SIM, entry getSIMOptions; the postpaid
 * ones come from [GetSimOptionsUseCase].
 */
class GetPrepaidSimOptionsUseCase(
    private val apiRepository: ApiClient,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetSimOptionsResponse, GetSimOptionsRequest>(threadExecutor, postExecutionThread) {

    /** The request must not be null: the call throws when the observable runs. */
    override fun buildObservable(params: GetSimOptionsRequest?): Observable<GetSimOptionsResponse> =
        Observable { apiRepository.getSimOptions(params!!) }
}

package unnamed

import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse

/**
 * Use case class for getting all the offers.
 *
 */
class GetAllOffersUseCase(
    val apiRepository: ApiClient,
    val sharedPreferencesRepository: SessionManager,
    threadExecutor: JobExecutor,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetAllOffersResponse, Unit>(threadExecutor, postExecutionThread) {

    /**
     * Takes no parameters; the offers are asked for the stored login, each keyed by its map key.
     */
    override fun buildObservable(params: Unit?): Observable<GetAllOffersResponse> {
        return Observable(DispatchingCallback(16, this))
    }
}

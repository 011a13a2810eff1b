package unnamed

import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse

/**
 * Use case class for getting all the offers.
 *
 */
class GetAllOffersUseCase(
    private val apiRepository: Repository,
    private val sharedPreferencesRepository: SessionManager,
    threadExecutor: DispatcherProvider,
    postExecutionThread: PostExecutionThread
) : ObservableUseCase<GetAllOffersResponse, Unit>(threadExecutor, postExecutionThread) {

    /**
     * Takes no parameters; the offers come from the repository's allOffers property.
     */
    override fun buildObservable(params: Unit): Observable<GetAllOffersResponse> {
        return Observable { apiRepository.allOffers }
    }
}

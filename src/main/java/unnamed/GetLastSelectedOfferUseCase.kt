/*
 * A synchronous use case that reads selectedOffer from the session on every call, with no caching,
 * so it reflects the latest stored offer.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity

class GetLastSelectedOfferUseCase(private val sharedPreferencesRepository: SessionManager): SyncUseCase<Unit, OfferEntity?> {
    /**
     * params is ignored. The result is selectedOffer as stored, which may be null.
     */
    override fun execute(params: Unit?): OfferEntity? {
        return sharedPreferencesRepository.selectedOffer
    }
}

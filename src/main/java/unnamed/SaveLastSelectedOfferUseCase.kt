/*
 * Sync use case over SessionManager; the offer is written at once, on the caller's thread.
 */
package unnamed

import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity

/**
 * Stores the line the user chose, so the next start opens on it; a null offer stores nothing.
 */
class SaveLastSelectedOfferUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<OfferEntity, Unit> {
    override fun execute(params: OfferEntity?) {
        params?.let { sharedPreferencesRepository.setSelectedOffer(it) }
    }
}

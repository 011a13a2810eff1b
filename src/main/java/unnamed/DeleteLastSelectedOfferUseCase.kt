/*
 * execute ignores params, which may be null, and only asks the session manager to clear the
 * selected offer.
 */
package unnamed

/**
 * Synchronous use case with no input or result that only resets stored session settings.
 */
class DeleteLastSelectedOfferUseCase(val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Unit> {
    override fun execute(params: Unit?) {
        sharedPreferencesRepository.clearSelectedOffer()
    }
}

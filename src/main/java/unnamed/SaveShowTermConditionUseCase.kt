/*
 * Writes the accepted flag through SessionManager; the Unit params, null or not, are ignored.
 */
package unnamed

/**
 * Stores that the terms and conditions were accepted, so the next launches skip them.
 */
class SaveShowTermConditionUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Unit> {
    override fun execute(params: Unit?) {
        sharedPreferencesRepository.setConditionAccepted()
    }
}

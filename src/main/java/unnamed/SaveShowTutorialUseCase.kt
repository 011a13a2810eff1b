/*
 * Writes the tutorial-shown flag through SessionManager. The params are ignored, so repeated calls
 * just write the flag again.
 */
package unnamed

/**
 * Stores the tutorial's "don't show again" choice, so the next launches skip the tutorial.
 */
class SaveShowTutorialUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Unit> {
    override fun execute(params: Unit?) {
        sharedPreferencesRepository.setTutorialShown()
    }
}

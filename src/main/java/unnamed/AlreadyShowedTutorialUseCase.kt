/*
 * A synchronous check of the session manager's tutorial flag, read again on every call with no
 * caching.
 */
package unnamed

class AlreadyShowedTutorialUseCase(
    private val sharedPrefsRepository: SessionManager
) : SyncUseCase<Unit, Boolean> {

    /**
     * params is ignored; only whether the tutorial was shown is returned.
     */
    override fun execute(params: Unit?): Boolean {
        return sharedPrefsRepository.isTutorialShown
    }
}

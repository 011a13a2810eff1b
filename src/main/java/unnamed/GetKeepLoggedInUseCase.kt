/*
 * Synchronous, with params ignored: each execute reads isKeepLoggedIn from the session again, so a
 * later change shows at once.
 */
package unnamed

/**
 * Tells whether the user chose to stay logged in, the flag the login stores with its answer.
 */
class GetKeepLoggedInUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Boolean> {
    override fun execute(params: Unit?): Boolean {
        return sharedPreferencesRepository.isKeepLoggedIn
    }
}

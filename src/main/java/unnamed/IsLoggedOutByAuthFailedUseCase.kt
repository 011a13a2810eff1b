/*
 * Synchronous read of one session flag.
 */
package unnamed

/**
 * Tells whether the last logout was forced by an authentication failure, the flag that
 * SaveLogoutByAuthFailedUseCase writes.
 */
class IsLoggedOutByAuthFailedUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Boolean> {
    override fun execute(params: Unit?): Boolean {
        // The params are ignored; the flag is read on each call, not cached here.
        return sharedPreferencesRepository.isLogoutByAuthFail
    }
}

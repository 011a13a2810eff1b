/*
 * Called as a function of type (Boolean?) -> Unit, so callers pass the flag directly and get
 * nothing back.
 */
package unnamed

/**
 * Stores whether the last logout was forced by an authentication failure.
 */
class SaveLogoutByAuthFailedUseCase(private val sharedPrefsRepository: SessionManager) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // A null flag is stored as false, so the preference is always written.
        sharedPrefsRepository.setLogoutByAuthFail(it ?: false)
    }
}

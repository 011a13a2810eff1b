/*
 * A synchronous check read from the session manager on every call, with no caching.
 */
package unnamed

/**
 * Tells whether the terms and conditions were accepted on this device, the flag
 * SaveShowTermConditionUseCase stores.
 */
class AlreadyAcceptTermsConditionUseCase(private val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Boolean> {
    /**
     * params may be null and is ignored.
     */
    override fun execute(params: Unit?): Boolean {
        return sharedPreferencesRepository.isConditionAccepted
    }
}

package unnamed

/**
 * Pairs the stored language with the auth token. The token may be null.
 */
class SessionPairFactory(val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Pair<String, String?>> {
    override fun execute(params: Unit?): Pair<String, String?> {
        return Pair(sharedPreferencesRepository.language, sharedPreferencesRepository.authToken)
    }
}

package unnamed

/**
 * Pairs the stored language with the auth token. The token may be null.
 */
class SessionPairFactory(val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, ValuePair<String, String?>> {
    override fun execute(params: Unit): ValuePair<String, String?> {
        return ValuePair(sharedPreferencesRepository.language, sharedPreferencesRepository.authToken)
    }
}

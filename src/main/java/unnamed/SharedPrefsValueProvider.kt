package unnamed

class SharedPrefsValueProvider(
    private val sharedPrefsRepository: SessionManager
) : SyncUseCase<Unit, Boolean> {

    /**
     * params is ignored; only the onboarded flag is returned.
     */
    override fun execute(params: Unit?): Boolean {
        return sharedPrefsRepository.isOnboarded
    }
}

package unnamed

internal class SharedPrefsValueProvider(
    private val sharedPrefsRepository: SessionManager
) : ValueTransformer {

    /**
     * The value must be a String or the cast throws; only the onboarded flag is returned.
     */
    override fun transform(value: Any?): Any {
        var str = value as String
        return sharedPrefsRepository.isOnboarded()
    }
}

package unnamed

/**
 * The function to set flag to shared preferences
 */
class SharedPrefsSetter(private val sharedPrefsRepository: SessionManager) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // A null flag is stored as false, so the preference is always written.
        sharedPrefsRepository.setBooleanFlag(it ?: false)
    }
}

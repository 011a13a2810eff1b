package unnamed

/**
 * Stores the parameters of cached track requests.
 */
interface CustomParamRepository {
    suspend fun loadCustomParams(config: ArrayList<CustomParam>): Result<Any?>
}

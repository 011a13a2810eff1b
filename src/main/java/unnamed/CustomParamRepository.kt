/*
 * A suspending batch insert that wraps whatever the store returns in a Result.
 */
package unnamed

/**
 * Stores the parameters of cached track requests.
 */
interface CustomParamRepository {
    suspend fun insertCustomParams(customParams: ArrayList<CustomParam>): Result<Any?>
}

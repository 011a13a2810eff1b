/*
 * A Serializer that logs each result's toString at info level under the tag ApiResult.
 */
package unnamed

import android.util.Log

/**
 * Writes each result to the Android log.
 */
class DefaultWriter : Serializer {
    override fun write(log: ApiResult<*>) {
        Log.i("ApiResult", log.toString())
    }
}

/*
 * Joins base and path through HttpHelper, parses the result and returns a Uri.Builder, so callers
 * can append more query parameters before calling build().
 */
package unnamed

import android.net.Uri

/**
 * Builds the address of a self-care service call.
 */
object UriHelper {

    /**
     * Appends [base] and [path] to [builder] and returns that address with its first query
     * parameter, e.g. `{base}/unit/ecare/it_smobile?entry=login`.
     */
    @JvmStatic
    fun serviceUriBuilder(builder: StringBuilder, base: String, path: String, key: String, value: String): Uri.Builder {
        return Uri.parse(HttpHelper.buildUrl(builder, base, path)).buildUpon().appendQueryParameter(key, value)
    }
}

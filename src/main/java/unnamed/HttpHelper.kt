/*
 * All members are JvmStatic, so Java callers use them as static methods; none keeps state besides
 * the log tag.
 */
package unnamed

import android.net.Uri
import android.util.Log
import okhttp3.Request

/**
 * Small helpers of the self-care calls: the call that reads a reply into an entity, the joining of
 * addresses, and the string and status helpers the screens share.
 */
object HttpHelper {

    private const val TAG = "HttpHelper"

    /**
     * Requests [uri] with [builder] and reads the JSON reply into [clazz]; [label] names the call
     * in the log.
     */
    @JvmStatic
    fun requestObject(uri: Uri, label: String, builder: Request.Builder, clazz: Class<*>): Any? {
        // The full URI, query included, goes to the debug log.
        Log.d(TAG, "$label: $uri")
        val request = builder.url(uri.toString()).build()
        // fetchObject is an extension declared inside RestClient, so with brings it into scope.
        return with(RestClient) { request.fetchObject(clazz) }
    }

    /**
     * Appends [base] and then [path] to [builder] and returns the address.
     */
    @JvmStatic
    fun buildUrl(builder: StringBuilder, base: String, path: String): String {
        // Text already in the builder stays in front of base.
        builder.append(base)
        builder.append(path)
        return builder.toString()
    }

    /**
     * Adds the parameter [name] (given with its "=") and its URL-encoded [value] to the query of [url].
     */
    @JvmStatic
    fun appendParam(url: String, name: String, value: String): String {
        // Example: "a?x=1" with "y=" and "b c" gives "a?x=1&y=b%20c"; only value is encoded, name
        // goes in raw.
        val separator = if (url.contains('?')) "&" else "?"
        return url + separator + name + Uri.encode(value)
    }

    /**
     * The position of [status]: 0 loading, 1 success, 2 error.
     */
    @JvmStatic
    fun ordinal(status: Status): Int = status.ordinal

    /**
     * A null value is written as "null": concat("id=", null) gives "id=null".
     */
    @JvmStatic
    fun concat(prefix: String, value: String?): String = prefix + value

    /**
     * Appends [value] and then [suffix] to [builder] and returns the text.
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String {
        // A null value is appended as "null", as with StringBuilder.append.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }
}

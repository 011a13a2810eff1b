/*
 * Source of Gson instances.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the Gson that stores the remote-config values as JSON.
 */
class GsonProvider {
    /**
     * A new default Gson is built on every call, with no custom settings.
     */
    fun gson(): Gson = GsonBuilder().create()
}

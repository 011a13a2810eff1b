package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Holder of all properties
 */
data class Properties(val data : MutableMap<String, Any>? = ConcurrentHashMap())

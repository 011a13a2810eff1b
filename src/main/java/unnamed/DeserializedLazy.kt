/*
 * Each call deserializes from source with deserializer when source is available, and otherwise
 * returns null.
 */
package unnamed

import kotlinx.serialization.KSerializer

class DeserializedLazy(val source: Deserializer<*>, val deserializer: KSerializer<*>, val fallback: Any?) : () -> Any? {
    override fun invoke(): Any? = if (source.isAvailable()) source.deserialize(deserializer) else null
}

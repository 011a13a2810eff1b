/*
 * The serializer is passed with each call, so one source can decode with different serializers.
 */
package unnamed

import kotlinx.serialization.KSerializer

/**
 * A source that may hold a value and decodes it with a given serializer.
 */
interface Deserializer<T> {
    /** Whether a value (rather than null) comes next. */
    fun isAvailable(): Boolean

    fun deserialize(deserializer: KSerializer<*>): T
}

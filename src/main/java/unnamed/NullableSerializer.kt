/*
 * Wraps a serializer so it also accepts null: a not-null mark precedes every present value, and a
 * null is written as null. Two wrappers compare equal and hash alike when their wrapped
 * serializers are equal.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer<T>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    /**
     * The nullable form of the wrapped descriptor, so formats see the value as optional.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor.nullable

    override fun deserialize(decoder: Decoder): T? {
        // The mark is checked before reading, so the wrapped serializer is never asked to decode a
        // null.
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclasses never equal a plain NullableSerializer.
        if (other == null || this::class != other::class) return false

        other as NullableSerializer<*>

        return serializer == other.serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}

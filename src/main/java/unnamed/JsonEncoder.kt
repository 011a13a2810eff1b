/*
 * The default encode only forwards to encodeSerializableValue, so implementations supply that and
 * the primitive writers.
 */
package unnamed

/**
 * Writes values as JSON: single values, and structures element by element between
 * [beginStructure] and [endStructure].
 */
interface JsonEncoder {
    val serializersModule: SerializersModule

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    /** Writes [value] with [serializer]. */
    fun <T> encode(serializer: SerializationStrategy<T>, value: T) {
        // Overriding encodeSerializableValue changes encode as well.
        encodeSerializableValue(serializer, value)
    }

    fun encodeBoolean(value: Boolean)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeNull()

    /**
     * index is the constant's position within enumDescriptor.
     */
    fun encodeEnum(enumDescriptor: EnumDescriptor, index: Int)

    fun writeString(value: String)

    /** Starts the element at [index] of the structure [descriptor] describes. */
    fun encodeElement(descriptor: Descriptor, index: Int)

    /** Starts a structure and returns the serializer that writes its elements. */
    fun beginStructure(descriptor: Descriptor): JsonEncoder

    /**
     * Closes what the matching beginStructure opened for the same descriptor.
     */
    fun endStructure(descriptor: Descriptor)

    /** Whether elements that hold their default value are written anyway. */
    fun shouldEncodeElementDefault(descriptor: Descriptor): Boolean
}

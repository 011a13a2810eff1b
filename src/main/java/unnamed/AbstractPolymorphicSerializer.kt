package unnamed

/**
 * Writes a value of an open base type by handing it to the serializer of its actual class.
 */
abstract class AbstractPolymorphicSerializer<T> : SerializationStrategy<T> {
    /** The serializer of [value]'s actual class. */
    abstract fun findPolymorphicSerializer(encoder: JsonEncoder, value: Any): SerializationStrategy<*>
}

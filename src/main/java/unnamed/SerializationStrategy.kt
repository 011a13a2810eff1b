/*
 * Contract for writing values of one type: a descriptor of their shape and the write itself.
 */
package unnamed

/**
 * Writes values of type [T] through a [JsonEncoder], as its [descriptor] describes them.
 */
interface SerializationStrategy<T> {
    val descriptor: Descriptor

    fun serialize(encoder: JsonEncoder, value: T)
}

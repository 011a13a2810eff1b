package unnamed

/**
 * Writes values of type [T] through a [JsonSerializer], as its [descriptor] describes them.
 */
interface SerializationStrategy<T> {
    val descriptor: Descriptor

    fun serialize(encoder: JsonSerializer, value: T)
}

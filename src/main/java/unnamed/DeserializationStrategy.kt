package unnamed

/**
 * Reads a value of type [T] from a [JsonDecoder].
 */
interface DeserializationStrategy<T> {
    fun deserialize(decoder: JsonDecoder): T
}

/*
 * The single-method contract the streaming JSON decoder calls to build a T.
 */
package unnamed

/**
 * Reads a value of type [T] from a [StreamingJsonDecoder].
 */
interface DeserializationStrategy<T> {
    fun deserialize(decoder: StreamingJsonDecoder): T
}

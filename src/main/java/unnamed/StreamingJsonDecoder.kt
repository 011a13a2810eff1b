/*
 * Decoding is left to the strategy, which receives this decoder to read from.
 */
package unnamed

/**
 * Reads values of a [Json] from [lexer]; [mode] is the structure it stands in.
 */
class StreamingJsonDecoder(val json: Json, val mode: WriteMode, val lexer: JsonLexer) {
    fun <T> decode(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)
}

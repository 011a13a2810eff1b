package unnamed

/**
 * Reads values of a [JsonCodec] from [lexer]; [mode] is the structure it stands in.
 */
class JsonDecoder(val json: JsonCodec, val mode: WriteMode, val lexer: JsonReader) {
    fun <T> decode(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)
}

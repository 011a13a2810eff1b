/*
 * Decodes a string into a value and encodes a value into a string, both starting in object mode
 * with this instance's config and serializers module.
 */
package unnamed

abstract class Json internal constructor(
    internal val config: JsonConfiguration,
    val module: SerializersModule
) {

    /**
     * One cache per Json instance, shared by every parse and stringify on it.
     */
    internal val cache: SerialModuleCache = SerialModuleCache()

    /**
     * The whole string must be consumed. Trailing content such as "{} x" fails after decoding.
     */
    fun <T> parse(deserializer: DeserializationStrategy<T>, string: String): T {
        val lexer = JsonLexer(string)
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer)
        // The decoder reads only what the deserializer needs, leaving the lexer just after the
        // value.
        val result = input.decode(deserializer)
        // token 10 marks the end of the input
        if (lexer.nextToken().toInt() != 10) {
            // The message reports the character just before currentPosition.
            lexer.fail(lexer.currentPosition, "Expected EOF, but had ${lexer.source[lexer.currentPosition - 1]} instead")
        }
        return result
    }

    fun <T> stringify(serializer: SerializationStrategy<T>, value: T): String {
        val result = JsonStringBuilder()
        try {
            // The trailing array holds one null slot per WriteMode value.
            val encoder = StreamingJsonEncoder(StringBuilderWriter(result, this), this, WriteMode.OBJ, arrayOfNulls(WriteMode.values().size))
            encoder.encode(serializer, value)
            return result.toString()
        } finally {
            // Runs even when encoding throws, so the builder is always released.
            result.release()
        }
    }

    /**
     * Shared codec with the default config and module.
     */
    companion object Default : Json(JsonConfiguration(), JsonDefaults.module)
}

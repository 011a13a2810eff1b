package unnamed

/**
 * Reads the tokens of the JSON text [source] from [currentPosition] on.
 */
class JsonReader(val source: String) {
    var currentPosition = 0

    /**
     * Skips white space and returns the class of the next token, moving past its first char:
     * 10 at the end of the input.
     */
    fun nextToken(): Byte {
        while (currentPosition < source.length) {
            val ch = source[currentPosition++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue
            return when (ch) {
                '"' -> 1
                ',' -> 4
                ':' -> 5
                '{' -> 6
                '}' -> 7
                '[' -> 8
                ']' -> 9
                else -> 0
            }
        }
        return 10
    }

    fun fail(position: Int, message: String): Nothing =
        throw IllegalArgumentException("Unexpected JSON token at offset $position: $message")
}

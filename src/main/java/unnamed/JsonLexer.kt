/*
 * Walks JSON text with one shared cursor: nextToken consumes a single non-blank char and only
 * reports whether any input was left, and fail throws with whatever offset the caller passes.
 */
package unnamed

/**
 * Reads the tokens of the JSON text [source] from [currentPosition] on.
 */
class JsonLexer(val source: String) {
    var currentPosition = 0

    /**
     * Skips white space and moves past the next char: 10 at the end of the input, else 0.
     */
    fun nextToken(): Byte {
        while (currentPosition < source.length) {
            val ch = source[currentPosition++]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') return 0
        }
        return 10
    }

    /**
     * The Nothing return type lets callers use a call to fail as an expression.
     */
    fun fail(position: Int, message: String): Nothing =
        throw IllegalArgumentException("Unexpected JSON token at offset $position: $message")
}

package unnamed

/**
 * Writes the punctuation of a JSON text into [writer] and tracks where the encoder stands: the
 * nesting [indent] and whether the next element is the first of its structure.
 */
open class JsonWriterFactory(val writer: JsonStringBuilder) {
    var writingFirst = true
    var indent = 0

    fun print(ch: Char) {
        writer.append(ch)
    }

    /** Moves on to the next item; a pretty-printing writer also starts a new indented line. */
    open fun writeIndent() {
        writingFirst = false
    }

    /** The space after a colon or comma; compact output has none. */
    open fun writeSpace() {}
}

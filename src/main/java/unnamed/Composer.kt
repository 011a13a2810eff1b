/*
 * A minimal compact JSON composer: print appends one character, writeIndent only clears the
 * first-element flag, and writeSpace does nothing.
 */
package unnamed

/**
 * Writes the punctuation of a JSON text into [writer] and tracks where the encoder stands: the
 * nesting [indent] and whether the next element is the first of its structure.
 */
open class Composer(val writer: JsonStringBuilder) {
    var writingFirst = true
    var indent = 0

    fun print(ch: Char) {
        writer.append(ch)
    }

    /** Moves on to the next item; the output is compact, so no line break is written. */
    fun writeIndent() {
        writingFirst = false
    }

    /** The space after a colon or comma; compact output has none. */
    fun writeSpace() {}
}

package unnamed

/**
 * The writer a codec encodes with: compact, or indented by four spaces a level when its config
 * asks for pretty printing.
 */
class StringBuilderWriter(writer: JsonStringBuilder, json: JsonCodec) : JsonWriterFactory(writer) {
    private val prettyPrint = json.config.prettyPrint

    override fun writeIndent() {
        super.writeIndent()
        if (prettyPrint) {
            print('\n')
            repeat(indent) { writer.append("    ") }
        }
    }

    override fun writeSpace() {
        if (prettyPrint) print(' ')
    }
}

package unnamed

/**
 * The writer a codec encodes with: compact output into [writer].
 */
class StringBuilderWriter(writer: JsonStringBuilder, json: Json) : Composer(writer)

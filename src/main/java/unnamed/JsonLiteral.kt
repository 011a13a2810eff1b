package unnamed

/**
 * A JSON string, number, boolean or null, kept as its text; [isString] marks a quoted string.
 */
class JsonLiteral(val content: String, val isString: Boolean) : JsonElement()

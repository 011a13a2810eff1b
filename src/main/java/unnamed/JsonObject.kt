package unnamed

/**
 * A JSON object: its properties by name, in their order.
 */
class JsonObject(content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content

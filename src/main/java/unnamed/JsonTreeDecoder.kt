/*
 * Base for decoders that read from an already parsed JSON object. It routes the shared
 * AbstractDecoder hooks decodeElement and currentElement to getValue and currentObject, which each
 * subclass supplies.
 */
package unnamed

/**
 * Decodes a JSON object; [polyDiscriminator] names the property that carries the type of a
 * polymorphic value described by [polyDescriptor].
 */
abstract class JsonTreeDecoder(
    json: Json,
    open val jsonObject: JsonObject,
    val polyDiscriminator: String?,
    val polyDescriptor: Descriptor?
) : AbstractDecoder(json) {
    /** The value of the property [tag]. */
    abstract fun getValue(tag: String): JsonElement

    abstract fun currentObject(): JsonElement

    override fun decodeElement(tag: String): JsonElement = getValue(tag)

    override fun currentElement(): JsonElement = currentObject()

    open fun endStructure(descriptor: Descriptor) {}
}

package unnamed

/**
 * Decodes a parsed JSON tree of [json]: elements are visited by index and read by their name,
 * their tag.
 */
abstract class AbstractDecoder(val json: Json) {
    /** The index of the next element to read, or -1 once the structure is done. */
    abstract fun decodeElementIndex(descriptor: Descriptor): Int

    /** The tag of the element at [index]. */
    abstract fun decodeElementName(descriptor: Descriptor, index: Int): String

    /** The element under [tag]. */
    abstract fun decodeElement(tag: String): JsonElement

    /** The whole element this decoder walks. */
    abstract fun currentElement(): JsonElement
}

/*
 * Decodes a JSON array one element at a time. decodeElementIndex walks the positions, each
 * position's name is its index as text, and decodeElement turns that text back into an index into
 * items.
 */
package unnamed

internal class JsonTreeListDecoder(json: Json, private val value: JsonArrayNode) : AbstractDecoder(json) {

    private var index = -1
    private val size = value.size

    /**
     * Starts at -1, so a size of 3 yields 0, 1, 2 and then -1; an empty list returns -1 at once.
     */
    override fun decodeElementIndex(descriptor: Descriptor): Int {
        return if (index < size - 1) {
            ++index
        } else -1
    }

    /**
     * The element name is the index as text; decodeElement parses it back.
     */
    override fun decodeElementName(descriptor: Descriptor, index: Int): String = index.toString()

    override fun decodeElement(tag: String): JsonElement = value.items[tag.toInt()]

    /**
     * The whole array, not a single element, is reported as the current element.
     */
    override fun currentElement(): JsonElement = value
}

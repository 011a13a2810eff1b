/*
 * Decodes a JSON object as a map by visiting each property twice, first as its key and then as its
 * value. decodeElementIndex moves a shared cursor, decodeElementName turns a position into its
 * key, and getValue reads that same cursor to choose between handing back the key as a string
 * literal and handing back the property's value. So getValue is only right when it is called after
 * the decodeElementIndex step that matches it.
 */
package unnamed

internal class JsonTreeMapDecoder(json: Json, jsonObject: JsonObject) :
    JsonTreeDecoder(json, jsonObject, null, null) {
    override val jsonObject: JsonObject = jsonObject

    val keys: List<String> = jsonObject.keys.toList()

    /**
     * Each key takes two positions, key then value. For example, 3 keys give indices 0 to 5.
     */
    val elementCount: Int = keys.size * 2

    /**
     * Starts at -1, so the first decodeElementIndex call returns 0, which is the key of the first
     * property.
     */
    var currentIndex: Int = -1

    override fun getValue(tag: String): JsonElement {
        return if (currentIndex % 2 == 0) {
            // Even positions decode the key itself, odd positions its value
            JsonLiteral(tag, isString = true)
        } else {
            jsonObject.getValue(tag)
        }
    }

    override fun decodeElementIndex(descriptor: Descriptor): Int {
        // Returns on the first pass, so this acts as a single bounded step.
        while (currentIndex < elementCount - 1) {
            currentIndex++
            return currentIndex
        }
        // -1 tells the caller the object is finished.
        return -1
    }

    override fun decodeElementName(descriptor: Descriptor, index: Int): String {
        // Maps both positions of a pair to one key. For example, 4 and 5 give keys[2].
        val i = index / 2
        return keys[i]
    }

    override fun endStructure(descriptor: Descriptor) {}

    override fun currentObject(): JsonElement = jsonObject
}

/*
 * JSON array element that exposes its items through List delegation.
 */
package unnamed

/**
 * Read-only wrapper for the list
 */
class JsonArrayNode(items: ArrayList<JsonElement>) : JsonElement(), List<JsonElement> by items {
    /**
     * The same list backs both the delegation and items, so changes the caller makes to the
     * ArrayList show through.
     */
    val items: List<JsonElement> = items

    /**
     * Equal to any list with the same elements, keeping the List equality and hashCode contract.
     */
    override fun equals(other: Any?): Boolean = items == other

    override fun hashCode(): Int = items.hashCode()

    /**
     * Elements are joined without spaces, for example [1,2].
     */
    override fun toString(): String = items.joinToString(separator = ",", prefix = "[", postfix = "]")
}

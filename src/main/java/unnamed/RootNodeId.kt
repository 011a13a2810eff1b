package unnamed

/**
 * The id of the root node, its value is always "-Root-".
 */
class RootNodeId : ResourceIds {
    override val value: String = "-Root-"

    /**
     * Every instance holds the same value, so any two RootNodeId instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is RootNodeId && value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return value
    }
}

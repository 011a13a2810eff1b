/*
 * Serializable pair with read-only fields. Equality compares both members with ==, and the hash
 * combines them with null counted as 0.
 */
package unnamed

import java.io.Serializable

class ValuePair<A, B>(val first: A, val second: B) : Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValuePair<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * For example, first null and second hashing to 5 gives 31*0+5 = 5.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

}

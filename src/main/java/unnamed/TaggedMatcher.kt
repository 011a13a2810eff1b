/*
 * Contract pairing a string key with a predicate over arbitrary data.
 */
package unnamed

interface TaggedMatcher<T> {

    fun getKey(): String
    fun matches(data: Any?): Boolean

    override fun hashCode(): Int
}

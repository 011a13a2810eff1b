/*
 * Marks a descriptor as nullable. Every member it does not override is delegated to the wrapped
 * descriptor, while the nullable flag, the name, the string form and equality are its own.
 */
package unnamed

private class SerialDescriptorForNullable(private val original: Descriptor) : Descriptor by original, CachedNames {
    /**
     * Appends a question mark to the wrapped name, e.g. "Foo" becomes "Foo?".
     */
    override val nullableName: String = original.nullableName + '?'
    /**
     * Worked out by cachedSerialNames from the wrapped descriptor once, when the wrapper is built.
     */
    override val serialNames: Set<String> = cachedSerialNames(original)

    override val isMarkedNullable: Boolean
        get() = true

    override fun toString(): String = "$original?"
    /**
     * Equality depends only on the wrapped descriptor; the factor of 31 keeps this hash apart from
     * the wrapped one's.
     */
    override fun hashCode(): Int = original.hashCode() * 31
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two wrappers are equal when their wrapped descriptors are equal, so a plain descriptor
        // never equals a wrapper.
        if (other !is SerialDescriptorForNullable) return false
        if (original != other.original) return false
        return true
    }
}

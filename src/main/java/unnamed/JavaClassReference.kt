/*
 * Two references are equal, and hash alike, exactly when they hold the same Class; toString adds
 * that Kotlin reflection is not available.
 */
package unnamed

/**
 * A wrapper class around java.lang.Class instance
 *
 */
class JavaClassReference(val jClass: Class<*>) : ClassProvider {

    override fun getClassType(): Class<*> = jClass

    override fun equals(other: Any?): Boolean =
            other is JavaClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}

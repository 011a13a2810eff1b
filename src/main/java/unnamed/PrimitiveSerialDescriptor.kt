/*
 * A kotlinx.serialization descriptor for a primitive kind, defined only by its serial name and
 * kind. It reports zero elements and is neither nullable nor inline, and toString shows the serial
 * name.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind): SerialDescriptor {
    override val isNullable: Boolean get() = false

    override val isInline: Boolean get() = false

    override val elementsCount: Int get() = 0

    /**
     * With elementsCount at 0 there is no valid index or name, so each element accessor throws
     * IllegalStateException for any argument.
     */
    override fun getElementName(index: Int): String = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementAnnotations(index: Int): List<Annotation> = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementDescriptor(index: Int): SerialDescriptor = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementIndex(name: String): Int = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun isElementOptional(index: Int): Boolean = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}

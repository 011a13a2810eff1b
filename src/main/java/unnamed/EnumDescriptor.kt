/*
 * Answers every descriptor query from elementNames: kind is always ENUM, elementsCount is the
 * list's size, and getElementName(i) returns the i-th name.
 */
package unnamed

/**
 * Describes an enum by the names of its constants, in declaration order.
 */
class EnumDescriptor(override val serialName: String, val elementNames: List<String>) : Descriptor {
    override val kind: DescriptorKind
        get() = DescriptorKind.ENUM

    override val elementsCount: Int
        get() = elementNames.size

    override fun getElementName(index: Int): String = elementNames[index]
}

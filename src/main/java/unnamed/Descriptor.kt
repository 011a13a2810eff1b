/*
 * Implementers supply the name, the kind, the element count and the element names. By default a
 * type is not nullable, and its nullable name is serialName.
 */
package unnamed

/**
 * Describes a serializable type to the JSON encoder and decoders: its name, its kind and the
 * names of its elements.
 */
interface Descriptor {
    val serialName: String

    /** The name as shown with its nullability; a nullable wrapper adds a question mark. */
    val nullableName: String
        get() = serialName

    val kind: DescriptorKind

    val isMarkedNullable: Boolean
        get() = false

    val elementsCount: Int

    fun getElementName(index: Int): String
}

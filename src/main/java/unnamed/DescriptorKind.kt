package unnamed

/**
 * The kind of a [Descriptor], which tells the JSON encoder how to write its values.
 */
abstract class DescriptorKind {
    /** An enum, written as the name of its constant. */
    object ENUM : DescriptorKind()

    /** A list, written as a JSON array. */
    object LIST : DescriptorKind()

    /** A map, written as a JSON object of key and value pairs. */
    object MAP : DescriptorKind()
}

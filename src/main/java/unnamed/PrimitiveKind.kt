package unnamed

/**
 * The kind of a single value (a number, a string, a boolean) that has no properties of its own.
 */
abstract class PrimitiveKind : DescriptorKind()

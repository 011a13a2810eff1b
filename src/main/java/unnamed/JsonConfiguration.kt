package unnamed

/**
 * The settings of a [Json]: whether default values are written and how polymorphic values
 * carry their type.
 */
class JsonConfiguration(
    val encodeDefaults: Boolean = true,
    val useArrayPolymorphism: Boolean = false,
    val classDiscriminator: String = "type"
)

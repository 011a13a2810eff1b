package unnamed

/**
 * The settings of a [JsonCodec]: whether default values are written, how polymorphic values carry
 * their type, and whether the output is indented.
 */
class JsonConfig(
    val encodeDefaults: Boolean = true,
    val useArrayPolymorphism: Boolean = false,
    val classDiscriminator: String = "type",
    val prettyPrint: Boolean = false
)

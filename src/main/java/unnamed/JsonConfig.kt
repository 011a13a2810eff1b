package unnamed

/**
 * The settings of a [JsonCodec]: whether default values are written and how polymorphic values
 * carry their type.
 */
class JsonConfig(
    val encodeDefaults: Boolean = true,
    val useArrayPolymorphism: Boolean = false,
    val classDiscriminator: String = "type"
)

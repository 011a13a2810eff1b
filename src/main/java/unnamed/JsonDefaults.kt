/*
 * Holds the default module, read once when Json's shared companion is created.
 */
package unnamed

/**
 * What the shared [Json] starts from: a module that knows no polymorphic serializers.
 */
object JsonDefaults {
    val module: SerializersModule = EmptySerializersModule.instance
}

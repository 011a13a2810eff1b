package unnamed

/**
 * What the shared [JsonCodec] starts from: a module that knows no polymorphic serializers.
 */
object JsonDefaults {
    val module: JsonSerializersModule = FontHolder.instance
}

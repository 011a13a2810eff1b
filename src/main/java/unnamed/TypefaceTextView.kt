package unnamed

/**
 * Declares no members, so it behaves exactly like JsonSerializersModule.
 */
class TypefaceTextView : JsonSerializersModule() {

}

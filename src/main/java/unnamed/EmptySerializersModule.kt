/*
 * @JvmField lets Java read the shared instance as the static field
 * EmptySerializersModule.instance; the constructor itself stays public.
 */
package unnamed

class EmptySerializersModule : SerializersModule() {

    companion object {
        /**
         * Shared single instance; the class adds nothing to its base.
         */
        @JvmField
        val instance = EmptySerializersModule()
    }

}

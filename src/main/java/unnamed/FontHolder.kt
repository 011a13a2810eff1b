package unnamed

class FontHolder : JsonSerializersModule() {

    companion object {
        /**
         * Shared single instance; the class adds nothing to its base.
         */
        @JvmField
        val instance = FontHolder()
    }

}

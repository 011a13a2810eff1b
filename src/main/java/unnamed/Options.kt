package unnamed

/**
 * Holds two mutable flags, isCreatedAtStart and override, both false by default.
 */
internal data class Options(var isCreatedAtStart: Boolean = false, var override: Boolean = false)

package unnamed

/**
 * Adds nothing to BaseHelper; it only gives a distinct type.
 */
class TypefaceHelper : BaseHelper()

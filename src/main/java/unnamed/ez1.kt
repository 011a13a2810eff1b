package unnamed

/**
 * Singleton whose toString returns the same text as kotlin.Unit.
 */
public object ez1 {

    override fun toString(): String = "kotlin.Unit"
}

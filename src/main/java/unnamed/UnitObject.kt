/*
 * Printing this object gives the same text as printing Unit.
 */
package unnamed

/**
 * Singleton whose toString returns the same text as kotlin.Unit.
 */
public object UnitObject {

    override fun toString(): String = "kotlin.Unit"
}

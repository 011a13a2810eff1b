/*
 * The processor count is read once, when the object first loads.
 */
package unnamed

/**
 * System facts the dispatchers size themselves from.
 */
object SystemProps {
    @JvmField
    val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
}

/*
 * A fun interface, so a Kotlin lambda converts to it directly; its result is untyped.
 */
package unnamed

/**
 * Work that runs under the transport's store guard and hands back its value.
 */
fun interface PendingOperation {
    fun perform(): Any?
}

/*
 * Wraps a failure cause; handled stays false unless given, and toString shows the class name and
 * the cause.
 */
package unnamed

/**
 * Final state of a job or result that failed with [cause]; [handled] tells whether the failure was
 * already reported.
 */
class CompletedExceptionally(
    @JvmField val cause: Throwable,
    @JvmField val handled: Boolean = false
) {
    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}

package unnamed

/**
 * Final state of a job or result that failed with [cause]; [handled] tells whether the failure was
 * already reported.
 */
open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    var handled: Boolean = handled

    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}

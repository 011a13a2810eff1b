package unnamed

/**
 * Where a compiled suspend function frame comes from: class [c], file [f], the source lines [l] of
 * its suspension points and the method [m].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugMetadata(
    val c: String = "",
    val f: String = "",
    val l: IntArray = [],
    val m: String = ""
)

package unnamed

/**
 * The result of a computation that can fail, as Kotlin's Result keeps it: a [Failure] holds the
 * exception; any other value is the success value itself.
 */
object Outcome {

    /** A failed outcome and the exception that ended it. */
    class Failure(@JvmField val exception: Throwable) : java.io.Serializable
}

/*
 * Exposes the standard suspension marker as a static Java field.
 */
package unnamed

/**
 * The marker a suspend function returns when it suspended, under the name compiled code reads it by.
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

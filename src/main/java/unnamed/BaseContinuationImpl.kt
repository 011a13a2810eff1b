/*
 * resumeWith is final, so subclasses shape a frame only through invokeSuspend and
 * releaseIntercepted.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Frame of a suspend function in its compiled form: each resume runs [invokeSuspend] again; once it
 * returns a value or throws instead of suspending, the frame is released and [completion] resumed.
 */
abstract class BaseContinuationImpl(
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {

    /**
     * Runs the function body from its saved label with the value it was resumed with.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    /**
     * Releases what the frame got from its interceptor; called once the body is done.
     */
    open fun releaseIntercepted() {}

    final override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed result throws here before invokeSuspend runs, so the body never sees it and
            // the frame completes with that failure.
            val value = invokeSuspend(result.getOrThrow())
            // Suspended: completion stays pending until a later resumeWith.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Runs after success and failure alike, before completion is resumed.
        releaseIntercepted()
        completion!!.resumeWith(outcome)
    }
}

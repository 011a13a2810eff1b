package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

abstract class DispatchedTask<in T>(
    @JvmField public var r: Int
) : wr1() {

    abstract fun b(): Continuation<T>

    abstract fun h(): Any?

    open fun a(o: Any?, e: CancellationException?) {}

    open fun c(o: Any?): Throwable? = (o as? uk)?.a

    @Suppress("UNCHECKED_CAST")
    open fun <T> e(o: Any?): T = o as T

    /**
     * Resumes the continuation exactly once: with the job's cause, with the exception held in the
     * state, or with the unwrapped value.
     */
    final override fun run() {
        val q = this.q
        try {
            @Suppress("UNCHECKED_CAST")
            val dispatched = b() as cy<T>
            val continuation = dispatched.t
            val countOrElement = dispatched.v
            val context = continuation.context
            val oldValue = bt1.b(context, countOrElement)
            val undispatched = if (oldValue !== bt1.a) yo.b(continuation, context, oldValue) else null
            try {
                val context1 = continuation.context
                val state = h()
                val exception = c(state)
                // The job is consulted only when the state holds no exception and r is 1 or 2.
                val job = if (exception == null && (r == 1 || r == 2)) context1[sk0.b.p] else null

                // A job failing b() takes precedence over the state. Its cause from z() goes to
                // a() first, then resumes the continuation as a failure.
                if (job != null && !job.b()) {
                    val cause = job.z()
                    a(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(e(state)))
                }
            } finally {
                // Restoration through bt1.a sits in finally, so it runs even when resumeWith
                // throws. It is skipped only when undispatched exists and f0() is false.
                if (undispatched == null || undispatched.f0()) {
                    bt1.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // q.a() runs on both the failing and the normal path. Its own failure is passed along
            // instead of being thrown.
            val result = runCatching { q.a() }
            handleFatalException(exception = e, finallyException = result.exceptionOrNull())
            return
        }
        val result = runCatching { q.a() }
        handleFatalException(exception = null, finallyException = result.exceptionOrNull())
    }

    /**
     * Returns silently when both are null. When both are set, the finally failure is attached as
     * suppressed to the main one, and only the main one is reported.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) {
            return
        }
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }

        // Never null here, because at least one of the two was set.
        val cause = exception ?: finallyException

        kj0.g0(b().context, sn0("Fatal exception in coroutines machinery for " + this + ". " + "Please read KDoc to 'handleFatalException' method and report this incident " + "to maintainers", cause!!))
    }
}

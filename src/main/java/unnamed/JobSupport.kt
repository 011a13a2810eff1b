/*
 * Keeps the job state in one volatile field changed only by compare-and-set, so completion can
 * retry under races. initParentJob subscribes to the parent; a parent that ends with a cause
 * cancels this job through cancelWith, which goes through makeCompletingOnce and then
 * afterCompletion. Subclasses shape the rest through the open hooks, and three incomplete shapes
 * are recognised: EmptyStateBase, IncompleteState and Incomplete.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * State machine of a job: holds its state (new, active, or the final value once complete), keeps a
 * handle on its parent job, and completes exactly once.
 */
abstract class JobSupport(active: Boolean) : CoroutineContext.Element {

    /**
     * An [EmptyState] while new or active, a node or node list while handlers wait, else the final
     * state. Changed only through [stateUpdater].
     */
    @Volatile
    @JvmField
    internal var state: Any? = if (active) EMPTY_ACTIVE else EMPTY_NEW

    /**
     * Null until initParentJob runs, then the no-op handle or the parent's completion
     * registration.
     */
    private var parentHandle: DisposableHandle? = null

    override val key: CoroutineContext.Key<*>
        get() = Key

    fun parentHandle(): DisposableHandle? = parentHandle

    /**
     * Starts [parent] and attaches to it: a parent that fails or is cancelled cancels this job.
     */
    fun initParentJob(parent: Job?) {
        // A null parent makes this a root job; storing the no-op handle lets completion dispose it
        // the same way.
        if (parent == null) {
            parentHandle = NonDisposableHandle
            return
        }
        // The parent is started before the handler is registered.
        parent.start()
        // The handler runs when the parent completes; a null cause means normal completion and
        // leaves this job alone.
        parentHandle = parent.invokeOnCompletion { cause ->
            if (cause != null) {
                cancelWith(CancellationException(cancellationMessage()).apply { initCause(cause) })
            }
        }
    }

    /**
     * Any state not in the three incomplete shapes is final, so the job reports inactive.
     */
    open fun isActive(): Boolean = when (val current = state) {
        is EmptyStateBase -> current.isActive()
        is IncompleteState -> current.isActive
        is Incomplete -> current.isActive()
        else -> false
    }

    /**
     * Moves the job to its final state [proposedUpdate], detaches it from its parent and returns that
     * state; a job that already completed throws.
     */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        // Retries when another thread changes state between the read and the compare-and-set.
        while (true) {
            val current = state
            // A second completion throws IllegalStateException from check.
            check(isIncomplete(current)) {
                "Job $this is already complete or completing, but is being completed with $proposedUpdate"
            }
            if (stateUpdater.compareAndSet(this, current, proposedUpdate)) {
                // Disposing the handle removes the handler from the parent, so its later failure
                // cannot cancel a job already complete.
                parentHandle?.dispose()
                handleCompletedState(proposedUpdate)
                return proposedUpdate
            }
        }
    }

    private fun cancelWith(cause: Throwable) {
        if (isIncomplete(state)) {
            // runCatching absorbs the throw when another thread completed the job after the check;
            // afterCompletion then does not run.
            runCatching { makeCompletingOnce(CompletedExceptionally(cause)) }
                .onSuccess { afterCompletion(it) }
        }
    }

    private fun isIncomplete(state: Any?): Boolean =
        state is EmptyStateBase || state is IncompleteState || state is Incomplete

    /**
     * Called with a failure thrown by a completion handler; by default it is rethrown.
     */
    open fun handleException(exception: CompletionHandlerException) {
        throw exception
    }

    open fun nameString(): String = javaClass.simpleName

    /**
     * Called once the final state is set, before [afterCompletion].
     */
    open fun handleCompletedState(state: Any?) {}

    /**
     * Called with the final state once the job has completed.
     */
    open fun afterCompletion(state: Any?) {}

    open fun cancellationMessage(): String = "Job was cancelled"

    /**
     * Whether a failure that reaches this job is handled here rather than passed on.
     */
    open fun handlesException(): Boolean = true

    /**
     * Whether cancelling this job completes it at once, as it runs no body of its own.
     */
    open fun onCancelComplete(): Boolean = false

    /**
     * Whether a child's failure [exception] is taken over by this job; a supervisor answers false.
     */
    open fun isRecoverable(exception: Throwable): Boolean = handlesException()

    /**
     * For example a JobImpl prints as JobImpl{Active}@ followed by its hex address.
     */
    override fun toString(): String = "${nameString()}{${if (isActive()) "Active" else "Inactive"}}@${NavigationUtils.hexAddress(this)}"

    /**
     * The context key of jobs of this kind, and the shared empty states.
     */
    companion object Key : CoroutineContext.Key<JobSupport> {
        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)

        @JvmField
        val EMPTY_NEW = EmptyState(false)

        /**
         * The updater needs the state field to be volatile, non-private and named state; renaming
         * it breaks creation.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}

/*
 * A disposable link from a child job to its parent, through which the child's failures are
 * reported upward to that parent.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Handle a child job holds on its parent: it names the [parent] and passes a child's failure up.
 */
interface ChildHandle : DisposableHandle {
    val parent: Job?

    /**
     * Tells the parent that its child failed with [cause]; true when the parent handles it.
     */
    fun childCancelled(cause: Throwable): Boolean
}

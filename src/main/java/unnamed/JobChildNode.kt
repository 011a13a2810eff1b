package unnamed

import kotlinx.coroutines.DisposableHandle

abstract class JobChildNode : LinkedNode(), DisposableHandle, IncompleteState {
    lateinit var job: JobSupport

    /**
     * A single child node always reports active and holds no list of its own.
     */
    final override val isActive: Boolean get() = true

    final override val listOrNull: NodeList? get() = null

    /**
     * Runs this handler for the job's failure [cause].
     */
    abstract fun invoke(cause: Throwable)

    /**
     * Runs this handler when the job is cancelled, with the cause if there is one.
     */
    abstract fun onCancellation(cause: Throwable?)

    /**
     * Detaches this node from [job]: clears the job's state when it is this node alone,
     * or unlinks the node when the state keeps a list.
     */
    final override fun dispose() {
        val job = job
        while (true) {
            val state = job.state
            if (state !is JobChildNode) {
                // The state holds a list, so this node is unlinked from it. Any other state means
                // no unlinking is needed.
                if (state is IncompleteState && state.listOrNull != null) {
                    remove()
                }
                return
            }
            // Another node is the sole state, so this node is already detached.
            if (state !== this) return
            // The swap fails if the state changed since it was read; the loop then reads it again
            // and retries.
            if (JobSupport.stateUpdater.compareAndSet(job, state, JobSupport.EMPTY_ACTIVE)) return
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${NavigationUtils.hexAddress(this)}[job@${NavigationUtils.hexAddress(job)}]"
}

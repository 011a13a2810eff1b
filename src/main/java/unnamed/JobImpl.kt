/*
 * Job that joins its parent at construction and counts as handling exceptions only when some
 * ancestor does.
 */
package unnamed

import kotlinx.coroutines.Job

/**
 * The initializer of parentHandlesException runs after this init block, so the parent handle is
 * already set when anyParentHandlesException walks the chain.
 */
open class JobImpl(job: Job?) : JobSupport(true) {
    init {
        initParentJob(job)
    }

    override fun handlesException(): Boolean = parentHandlesException

    override fun onCancelComplete(): Boolean = true

    /**
     * Computed once at construction, so later changes up the chain are not reflected.
     */
    val parentHandlesException: Boolean = anyParentHandlesException()

    // Walks up the chain of parent jobs until one of them handles exceptions.
    private fun anyParentHandlesException(): Boolean {
        // A parent handle that is not a ChildJobNode ends the walk with false.
        val handle = parentHandle() as? ChildJobNode ?: return false
        var current = handle.job
        while (true) {
            if (current.handlesException()) return true
            val nextHandle = current.parentHandle() as? ChildJobNode ?: return false
            current = nextHandle.job
        }
    }
}

package unnamed

import kotlinx.coroutines.Job

/**
 * The property initializer for terminal runs after this init block, so the parent handle is
 * already set when findTerminal walks the chain.
 */
open class JobImpl(job: Job?) : JobSupport(true) {
    init {
        initParentJob(job)
    }

    override fun handlesException(): Boolean = terminal

    override fun onCancelComplete(): Boolean = true

    val terminal: Boolean = findTerminal()

    // Walks up the chain of parent jobs until one of them handles exceptions.
    private fun findTerminal(): Boolean {
        val handle = parentHandle() as? ChildJobNode ?: return false
        var current = handle.job
        while (true) {
            if (current.handlesException()) return true
            val nextHandle = current.parentHandle() as? ChildJobNode ?: return false
            current = nextHandle.job
        }
    }
}

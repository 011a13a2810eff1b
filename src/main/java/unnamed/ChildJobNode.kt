package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Handle a job holds on its parent when that parent is a [ParentJob]; [job] is the parent.
 */
class ChildJobNode(@JvmField val job: ParentJob) : DisposableHandle {
    /**
     * The parent keeps no reference to its children, so there is nothing to release.
     */
    override fun dispose() {}
}

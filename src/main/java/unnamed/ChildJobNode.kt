package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Handle a job holds on its parent when that parent is a [JobSupport]; [job] is the parent.
 */
class ChildJobNode(@JvmField val job: JobSupport) : DisposableHandle {
    /**
     * The parent keeps no reference to its children, so there is nothing to release.
     */
    override fun dispose() {}
}

/*
 * One shared, stateless handle with no parent: disposing it has no effect, and it turns down every
 * child cancellation by returning false.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * The handler which simply does nothing.
 */
object NonDisposableHandle : DisposableHandle, ChildHandle {
    override val parent: Job? get() = null
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}

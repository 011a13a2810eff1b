/*
 * A CompletableFuture with a setException alias, which returns false when the future was already
 * complete.
 */
package unnamed

import java.util.concurrent.CompletableFuture

/**
 * Future completed from outside; [setException] fails it.
 */
class SettableFuture<T> : CompletableFuture<T>() {
    fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}

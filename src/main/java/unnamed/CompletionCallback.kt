/*
 * Listener interface with a single no-argument method and no result.
 */
package unnamed

/**
 * Told once a piece of work has finished.
 */
interface CompletionCallback {
    fun onComplete()
}

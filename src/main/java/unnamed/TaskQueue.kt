/*
 * Wraps ConcurrentLinkedQueue. poll returns null when the queue is empty, and size walks every
 * item to count them.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Thread-safe first-in first-out queue of tasks.
 */
class TaskQueue<T : Any> {
    private val items = ConcurrentLinkedQueue<T>()

    fun add(item: T) {
        items.add(item)
    }

    fun poll(): T? = items.poll()

    fun size(): Int = items.size
}

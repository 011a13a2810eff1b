package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/**
 * This timeout uses a background thread to take action exactly when the timeout occurs.
 *
 * When the timeout is reached, [timedOut] will be invoked on a watchdog thread.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
open class AsyncTimeout : Timeout() {
    /**
     * True if this node is currently in the queue.
     * Guarded by the AsyncTimeout class lock.
     */
    var inQueue: Boolean = false

    /**
     * The next node in the linked list, or null if this is the last node or not scheduled.
     *
     * Guarded by the AsyncTimeout class lock.
     */
    var next: AsyncTimeout? = null

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     *
     * Guarded by the AsyncTimeout class lock.
     */
    var scheduledNanoTime: Long = 0

    /**
     * Schedules this timeout with the watchdog; each enter() must be followed by exit() before the
     * next enter().
     */
    fun enter() {
        check(!inQueue) { "Unbalanced enter/exit" }
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        // Nothing to watch: inQueue stays false, so the matching exit() returns false at once.
        if (timeoutNanos == 0L && !hasDeadline) {
            return
        }
        inQueue = true
        synchronized(AsyncTimeout::class.java) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (head == null) {
                head = AsyncTimeout()
                Watchdog().start()
            }

            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Both set, so the earlier one wins. Example: a timeout of 5 s with a deadline 3 s
                // away gives now + 3 s.
                scheduledNanoTime = minOf(timeoutNanos, deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                scheduledNanoTime = timeoutNanos + now
            } else if (hasDeadline) {
                // The deadline is already an absolute nanoTime value, so now is not added.
                scheduledNanoTime = deadlineNanoTime()
            } else {
                // Unreachable, since the early return covers having neither a timeout nor a
                // deadline.
                throw AssertionError()
            }

            // Insert this node so that the list stays sorted by time remaining.
            val remainingNanos = scheduledNanoTime - now
            // Not null, because it is created above under the same lock if it was missing.
            var prev = head!!
            while (true) {
                val following = prev.next
                // Offsets from now are compared rather than raw nanoTime values, which can wrap.
                // Strict < puts a node after others with the same time, so equal timeouts fire in
                // insertion order.
                if (following == null || remainingNanos < following.scheduledNanoTime - now) {
                    next = following
                    prev.next = this
                    if (prev === head) {
                        // Wake up the watchdog when inserted at the front.
                        (AsyncTimeout::class.java as Object).notify()
                    }
                    break
                }
                prev = following
            }
        }
    }

    /** Returns true if the timeout occurred. */
    fun exit(): Boolean {
        // Never scheduled, or already exited, so no timeout is reported.
        if (!inQueue) return false
        inQueue = false
        synchronized(AsyncTimeout::class.java) {
            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    // Found and unlinked before the watchdog took it, so the timeout did not fire.
                    return false
                }
                prev = prev.next
            }
            // The node wasn't found in the linked list: it must have timed out.
            return true
        }
    }

    /**
     * Invoked by the watchdog thread when the time between calls to [enter] and [exit] has exceeded
     * the timeout.
     */
    open fun timedOut() {}

    /**
     * Returns an InterruptedIOException with [cause] as its cause, if one is given.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /**
     * Runs [block] between [enter] and [exit]. If the timeout fired meanwhile, the IOException that
     * [block] threw, or its result, gives way to [newTimeoutException].
     */
    inline fun <T> withTimeout(block: () -> T): T {
        enter()
        val result = try {
            block()
        } catch (e: IOException) {
            throw if (exit()) newTimeoutException(e) else e
        } catch (e: Throwable) {
            exit()
            throw e
        }
        if (exit()) throw newTimeoutException(null)
        return result
    }

    /**
     * A daemon thread, so pending timeouts do not keep the JVM alive.
     */
    class Watchdog : Thread("Okio Watchdog") {
        init {
            isDaemon = true
        }

        /**
         * Loops until the queue stays empty for the idle timeout; interrupts are swallowed and the
         * loop goes on.
         */
        override fun run() {
            while (true) {
                try {
                    // timedOut() is called after the lock is released, so a slow callback does not
                    // block enter() or exit().
                    var timedOut: AsyncTimeout?
                    synchronized(AsyncTimeout::class.java) {
                        timedOut = TimeoutQueue.awaitNext()

                        // The head is returned once the queue has stayed idle; the watchdog then stops.
                        if (timedOut === head) {
                            // Clearing head makes the next enter() create a new head and start a
                            // new watchdog.
                            head = null
                            return
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }

            }
        }
    }

    object TimeoutQueue {

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * Returns `head` if the queue stayed empty for the idle timeout, or null if the wait ended early.
         */
        @Throws(InterruptedException::class)
        fun awaitNext(): AsyncTimeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // Both checks are needed: wait() can return early on notify or spuriously, and a
                // node may have been added meanwhile.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else null
            }

            // Zero or less means the node is due. Otherwise, for example, 2,500,000 ns is waited
            // as 2 ms plus 500,000 ns.
            val waitNanos = node.scheduledNanoTime - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting is made complicated by the fact that we work in nanoseconds,
                // but the API wants (millis, nanos) in two arguments.
                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // Returns null so the caller reads the head again, since it may have changed
                // during the wait.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            // Once unlinked, a later exit() cannot find this node and reports true.
            node.next = null
            return node
        }
    }

    companion object {

        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This list is guarded by the AsyncTimeout class lock.
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started.
         */
        var head: AsyncTimeout? = null

        /**
         * The watchdog stops after the queue has been empty for 60 s.
         */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * The same 60 s in nanoseconds, compared against System.nanoTime differences.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

    }

}

package unnamed

/**
 * Queue of the coroutines waiting for a lock, in arrival order.
 */
class WaiterList : LinkedListHead() {
    /**
     * One waiting coroutine; it leaves the queue when it is resumed or cancelled.
     */
    abstract class Waiter : LinkedNode()
}

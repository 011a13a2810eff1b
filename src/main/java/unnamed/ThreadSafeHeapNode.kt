/*
 * Items carry their own heap slot and owner, and the heap sets both.
 */
package unnamed

interface ThreadSafeHeapNode {
    /**
     * The index and the heap are set separately, and this interface fixes no order for the two
     * calls.
     */
    var index: Int

    fun setHeap(heap: ThreadSafeHeap<*>?)
}

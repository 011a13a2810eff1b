/*
 * Keeps nodes in circular doubly linked rings, where a node on its own points to itself; every
 * removal on every node shares one lock.
 */
package unnamed

/**
 * Node of a doubly linked ring: alone it links to itself; [remove] unlinks it from its ring.
 */
open class LinkedNode {
    @JvmField
    var next: LinkedNode = this

    @JvmField
    var prev: LinkedNode = this

    /**
     * Unlinks this node; returns false when it was not linked to any other node.
     */
    open fun remove(): Boolean = synchronized(LOCK) {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        // Pointing both links back at the node leaves it a ring of one, so a second remove returns
        // false.
        next = this
        prev = this
        true
    }

    private companion object {
        val LOCK = Any()
    }
}

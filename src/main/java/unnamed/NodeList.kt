/*
 * Joins the LinkedListHead it extends to the Incomplete contract without adding state; toString
 * only repeats the base one.
 */
package unnamed

class NodeList : LinkedListHead(), Incomplete {
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Always active; list returns this same node.
     */
    override fun isActive(): Boolean {
        return true
    }

    override fun list(): NodeList {
        return this
    }
}

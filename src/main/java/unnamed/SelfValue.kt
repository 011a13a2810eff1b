package unnamed

class SelfValue : LinkedListHead(), StateNode {
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Always valid; self returns this same node.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun self(): SelfValue {
        return this
    }
}

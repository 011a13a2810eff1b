/*
 * Incomplete state that wraps a handler list and is never active.
 */
package unnamed

class InactiveNodeList(private val nodeList: NodeList): Incomplete {
    override fun list(): NodeList = nodeList
    override fun toString(): String {
        // Keeps Any's default class-and-hash text.
        return super.toString()
    }

    /**
     * Reports inactive for every list.
     */
    override fun isActive(): Boolean {
        return false
    }
}

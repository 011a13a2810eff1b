package unnamed

/**
 * Removes [node] from its list when the cancellation handler is invoked.
 */
class RemoveOnCancelHandler(node: WaiterList.Waiter) : BaseFlowHandler() {
    val node: LinkedNode = node

    /**
     * Removes the node for any cause, a null cause included.
     */
    override fun invoke(cause: Throwable?) { node.remove() }
    override fun toString(): String = "RemoveOnCancel[$node]"
}

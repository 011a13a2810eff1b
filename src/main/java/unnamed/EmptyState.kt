package unnamed

/**
 * A state holding nothing.
 *
 * @param [active] True if in the active state, false if new.
 */
class EmptyState(val active: Boolean) : EmptyStateBase {
    /**
     * Always null, because an empty state carries no error.
     */
    override val error: NodeList?
        get() = null

    override fun isActive(): Boolean = active

    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}

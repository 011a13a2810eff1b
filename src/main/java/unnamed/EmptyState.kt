package unnamed

/**
 * A state holding nothing.
 *
 * @param [active] True if in the active state, false if new.
 */
class EmptyState(val active: Boolean) : EmptyStateBase {
    /**
     * Always null, because an empty state holds no handler yet.
     */
    override val list: NodeList?
        get() = null

    override fun isActive(): Boolean = active

    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}

package unnamed

/**
 * State of a job that has not completed and holds no handler yet: [error] is its handler list,
 * absent while empty.
 */
interface EmptyStateBase {
    val error: NodeList?

    fun isActive(): Boolean
}

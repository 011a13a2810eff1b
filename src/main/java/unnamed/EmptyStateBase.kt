/*
 * Implementations report whether the job is active, and callers must allow for list being null.
 */
package unnamed

/**
 * State of a job that has not completed and holds no handler yet: [list] is its handler list,
 * absent while empty.
 */
interface EmptyStateBase {
    val list: NodeList?

    fun isActive(): Boolean
}

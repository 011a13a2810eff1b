/*
 * JobSupport accepts this as an incomplete state alongside Incomplete.
 */
package unnamed

/**
 * State of a job that has not completed: whether it is active, and the list of its handlers once it
 * has one.
 */
interface IncompleteState {
    val isActive: Boolean
    val listOrNull: NodeList?
}

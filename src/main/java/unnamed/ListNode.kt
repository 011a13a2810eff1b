/*
 * Declares a list node and a pending insertion that carries its new node and a check on its
 * neighbour.
 */
package unnamed

/**
 * A node of a linked list that can be added under a condition.
 */
open class ListNode {

    /**
     * Adds [newNode] only if [evaluate] returns null for the node it would follow.
     */
    abstract class ConditionalOp(val newNode: ListNode) {
        abstract fun evaluate(affected: ListNode): Any?
    }
}

/*
 * Condition step that passes, by returning null, only when the holder's current state is the very
 * same object as the sentinel. It compares by identity, so any other object gives CONDITION_FALSE.
 */
package unnamed

internal class EqualityCheckStep(
    owner: ListNode,
    private val stateHolder: StateHolder,
    private val sentinel: Any?
) : ListNode.ConditionalOp(owner) {

    override fun evaluate(affected: ListNode) =
        if (stateHolder.currentState() === sentinel) null else Utils.CONDITION_FALSE
}

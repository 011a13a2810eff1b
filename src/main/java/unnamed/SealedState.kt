/*
 * Four fixed singleton states: idle, loading, success and error.
 */
package unnamed

sealed class SealedState : DescriptorKind() {
    object IdleState : SealedState()
    object LoadingState : SealedState()
    object SuccessState : SealedState()
    object ErrorState : SealedState()
}

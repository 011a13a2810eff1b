/*
 * Lets callers without suspend support query the repository by state.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The track requests in [states] (none given: all states) in the compiled form of a suspend call:
 * returns them or COROUTINE_SUSPENDED. A [GetTrackRequestsByStateContinuation] frame with its
 * label's sign bit set is a resumption and gets back the result it was resumed with.
 */
fun TrackRequestRepositoryImpl.getTrackRequestsByState(
    states: List<TrackRequest.State>?,
    continuation: Continuation<Any?>
): Any? {
    // Int.MIN_VALUE is the sign bit. The and tests it and the subtraction clears it, so the next
    // call with this frame starts anew.
    if (continuation is GetTrackRequestsByStateContinuation && continuation.label and Int.MIN_VALUE != 0) {
        continuation.label -= Int.MIN_VALUE
        return continuation.result
    }
    val frame = GetTrackRequestsByStateContinuation(this, continuation)
    val load: suspend () -> Any? = {
        getTrackRequestsByStates(states ?: TrackRequest.State.values().toList()).getOrThrow().also { frame.requests = it }
    }
    // Runs the block on this thread at once. It returns the list directly unless the repository
    // call suspends.
    return load.startCoroutineUninterceptedOrReturn(frame)
}

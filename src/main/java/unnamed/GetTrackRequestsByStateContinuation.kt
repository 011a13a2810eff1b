/*
 * Continuation for TrackRequestRepositoryImpl.getTrackRequestsByState: invokeSuspend stores the
 * resumed result, sets label's sign bit, then re-enters that method passing itself.
 */
package unnamed

import kotlin.coroutines.Continuation

class GetTrackRequestsByStateContinuation(
    val repository: TrackRequestRepositoryImpl,
    continuation: Continuation<Any?>?
) : BaseSuspendContinuation(continuation) {

    var requests: List<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return repository.getTrackRequestsByState(null, this)
    }
}

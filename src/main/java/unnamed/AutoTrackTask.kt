package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that caches one auto-tracked screen through [handler].
 */
@Suppress("UNUSED_PARAMETER")
fun AutoTrackTask(
    event: AutoTrackEvent,
    unused: Any?,
    handler: AutoTrackHandler
): suspend CoroutineScope.() -> Unit = {
    handler.cacheAutoTrackRequest(event)
}

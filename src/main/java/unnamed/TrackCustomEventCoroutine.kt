/*
 * Caches a custom tracking event by merging its ct parameters into its tracking parameters, then
 * logs whether caching succeeded.
 */
package unnamed

class TrackCustomEventCoroutine(
    private val tracker: CacheTrackRequestManager,
    private val event: CacheTrackRequestManager.Params
) {

    suspend fun execute() {
        // The copy keeps the event's own map unchanged when "ct" is added.
        val data = event.trackingParams.toMutableMap()
        data["ct"] = event.ctParams
        tracker.cacheTrackRequest(CacheTrackRequest.Params(event.trackRequest, data)).run {
            onSuccess {
                tracker.lazyLogger.value.reportError("Cached custom event request: $it")
            }
            onFailure {
                tracker.lazyLogger.value.reportInfo("Error while caching custom event request: $it")
            }
        }
    }
}

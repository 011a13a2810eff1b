/*
 * Caches an auto-track event's request together with its tracking params as a key-to-value map,
 * where a repeated key keeps its last value, then logs the result.
 */
package unnamed

suspend fun AutoTrackHandler.cacheAutoTrackRequest(event: AutoTrackEvent) {
    val result = autoTracker.cacheUseCase(
        CacheTrackRequest.Params(
            event.trackRequest,
            event.trackingParams.map { it.paramKey to it.paramValue }.toMap()
        )
    )
    result.onSuccess {
        autoTracker.logger.reportWarning("Cached auto track request: $it")
    }
    result.onFailure {
        autoTracker.logger.reportInfo("Error while caching auto track request: $it")
    }
}

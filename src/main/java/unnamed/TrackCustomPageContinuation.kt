/*
 * Caches a custom page tracking request through the track request use case and logs the outcome.
 */
package unnamed

internal suspend fun TrackCustomPage.trackCustomPage(params: TrackCustomPage.Params) {
    val paramsForInteractor = params.trackingParams.toMutableMap()
    // Defaults are added only when no "mc" key is given; on any shared key the default value
    // replaces the given one.
    if (!paramsForInteractor.containsKey("mc")) paramsForInteractor += webtrekkParams.defaultParams()

    trackRequestUseCase(CacheTrackRequest.Params(params.trackRequest, paramsForInteractor))
        .onSuccess {
            logger.reportError("Cached custom page request: $it")
        }
        .onFailure {
            logger.reportInfo("Error while caching custom page request: $it")
        }
}

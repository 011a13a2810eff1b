package unnamed

suspend fun AutoTrackHandler.cacheAutoTrackRequest(requestModel: AutoTrackEvent) {
    val result = contextHolder.cacheUseCase.execute(
        CacheTrackRequestUseCase.Request(
            requestModel.trackRequest,
            requestModel.trackingParams.map { it.paramKey() to it.paramVal() }.toMap()
        )
    )
    result.onSuccess {
        contextHolder.logger.reportWarning("Cached auto track request: $it")
    }
    result.onFailure {
        contextHolder.logger.reportInfo("Error while caching auto track request: $it")
    }
}

package unnamed

suspend fun AutoTrackHandler.cacheAutoTrackRequest(requestModel: AutoTrackEvent) {
    val result = viewModel.cacheUseCase(
        CacheTrackRequest.Params(
            requestModel.trackRequest,
            requestModel.trackingParams.map { it.paramKey to it.paramValue }.toMap()
        )
    )
    result.onSuccess {
        viewModel.logger.reportWarning("Cached auto track request: $it")
    }
    result.onFailure {
        viewModel.logger.reportInfo("Error while caching auto track request: $it")
    }
}

package unnamed

internal class ServiceInitializer(
    coroutineContext: CoroutineContext,
    cacheTrackRequestWithCustomParams: CacheTrackRequestWithCustomParams,
) : DescriptorProvider {
    override val descriptor: Flow
        get() = KoinHolder.get()

    private val scope = createCoroutineScope(supervisorJob() + coroutineContext)
    private val reportSink: ReportSink by inject()
}

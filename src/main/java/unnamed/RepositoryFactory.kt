package unnamed

/**
 * Builds the manager from the parent host's context and a TrackLookup resolved from the scope.
 */
class RepositoryFactory(val parent: ComponentOwner) : Function2<KoinScope, ParameterValues, CacheTrackRequestManager> {
    override fun invoke(p1: KoinScope, p2: ParameterValues): CacheTrackRequestManager {
        val context = parent.host.context()
        val lookup: TrackLookup = p1.get(null, TrackLookup::class, null) as TrackLookup
        return CacheTrackRequestManager(
                context,
				lookup
        )
    }
}

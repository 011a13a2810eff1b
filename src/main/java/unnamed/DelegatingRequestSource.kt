/*
 * Exposes a cache file as a settings source. Both sendRequest and flow go straight to the cache
 * file, which holds all the state.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Forwards updates and reads to the wrapped source.
 */
internal class DelegatingRequestSource(cacheFile: CacheFile) : SyncRequestSource<Settings> {
    /**
     * Kept under the interface type, and only sendRequest and flow are used.
     */
    private val delegate: SyncRequestSource<Settings> = cacheFile

    override suspend fun sendRequest(transform: suspend ((Settings) -> Settings)): Settings {
        // The transform is wrapped in a new lambda; the delegate returns the resulting settings.
        return delegate.sendRequest { transform(it) }
    }

    override val flow: Flow<Settings>
        get() = delegate.flow
}

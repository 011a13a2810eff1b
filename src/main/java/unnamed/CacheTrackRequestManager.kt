package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CacheTrackRequestManager(
    coroutineContext: CoroutineContext,
    private val cacheTrackRequestWithCustomParams: CacheTrackRequest,
) : DescriptorProvider {
    /**
     * The getter runs on every access, so it returns whichever registry is current at that moment.
     */
    override val descriptor: DescriptorRegistry
        get() = NavigationUtils.currentRegistry()
    private val scope = CoroutineScope(Analytics.newJob() + coroutineContext)
    /**
     * The lookup runs once, on first access, and is then reused by this instance.
     */
    private val lazyLookup = lazy { descriptor.lookupHeavyObject<SettingsRoute>() }

    data class Params(
        val trackRequest: TrackRequest?,
        val trackingParams: Map<String, String>?,
        val isOptOut: Boolean,
        val ctParams: String,
        val context: Context?,
    )
}

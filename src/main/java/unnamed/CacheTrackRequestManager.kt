/*
 * Bundles a cache track request with its own coroutine scope and with a ReportSink that is fetched
 * lazily from the global Koin instance.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class CacheTrackRequestManager(
    coroutineContext: CoroutineContext,
    val cacheTrackRequest: CacheTrackRequest,
) : CustomKoinComponent {
    override val koinInstance: Koin
        get() = GlobalContext.get()
    /**
     * On plus the right-hand context wins, so a Job already in coroutineContext replaces the new
     * one.
     */
    val scope = CoroutineScope(Job() + coroutineContext)
    val lazyLogger = lazy { koinInstance.get<ReportSink>() }

    data class Params(
        val trackRequest: TrackRequest,
        val trackingParams: Map<String, String>,
        val isOptOut: Boolean,
        val ctParams: String,
        val context: Context?,
    )
}

/*
 * Bundles what page tracking needs: its own coroutine scope, the caching use case and the tracking
 * configuration. Params carries one request, its parameters, the opt-out flag and a context.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Tracks a page: the request and its parameters are cached until the scheduler sends them (see
 * trackCustomPage).
 */
class TrackCustomPage(
    coroutineContext: CoroutineContext,
    val trackRequestUseCase: CacheTrackRequest,
    val webtrekkParams: TrackingConfig
) {
    /**
     * A fresh Job keeps these coroutines separate from the caller's job.
     */
    val scope = CoroutineScope(Job() + coroutineContext)

    val logger: ReportSink = Logger.instance

    data class Params(
        val trackRequest: TrackRequest,
        val trackingParams: Map<String, String>,
        val optOut: Boolean,
        val context: Context
    )
}

/*
 * Builds a coroutine scope from the given context plus a fresh Job, and gets a ReportSink from
 * Koin lazily on first use.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class CacheTrackRepository(coroutineContext: CoroutineContext, cacheTrackRequestWithCustomParams: CacheTrackRequest) : KoinComponent {

    private val scope = CoroutineScope(Job() + coroutineContext)

    private val trackingService: ReportSink by inject()
}

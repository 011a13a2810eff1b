package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlin.coroutines.CoroutineContext

class CacheTrackRepository(coroutineContext: CoroutineContext, cacheTrackRequestWithCustomParams: CacheTrackRequest) : KoinComponent {

    /**
     * A plain Job, unless coroutineContext carries its own, which wins as the right operand of
     * plus.
     */
    private val scope = CoroutineScope(Job() + coroutineContext)

    private val trackingService: TrackingService by inject()
}

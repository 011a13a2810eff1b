/*
 * Combines the given context with a SupervisorJob, so one failing child leaves its siblings
 * running. ReportSink is resolved lazily from the global Koin container on first use.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

internal class ServiceInitializer(
    coroutineContext: CoroutineContext,
    cacheTrackRequestWithCustomParams: CacheTrackRequest,
) : CustomKoinComponent {
    override val koinInstance: Koin
        get() = GlobalContext.get()

    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val reportSink: ReportSink by inject()
}

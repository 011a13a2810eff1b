package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Declares the tracking code's singles in its Koin module: context, config, dispatchers, HTTP
 * client, device info, scope, logger, store and screen tracker.
 */
class ModuleRegistrar(
    val appContext: AppContext
) : (Module) -> Unit {

    /**
     * Registers eight definitions unconditionally, then exactly one screen tracker definition
     * picked from the tracking config read during this call.
     */
    override fun invoke(registrar: Module) {
        val contextFactory = ContextDefinition(this)
        // Every definition is a single, created on first use and never overridden; only the
        // route class and factory differ between entries.
        registrar.single<Context>(definition = contextFactory)

        val configFactory = TrackingConfigDefinition(this)
        registrar.single<TrackingConfig>(definition = configFactory)

        val dispatchersFactory = CoroutineDispatchersFactory(this)
        registrar.single<CoroutineDispatchers>(definition = dispatchersFactory)

        val httpClientFactory = OkHttpClientDefinition
        // OkHttpClientDefinition and TrackStoreFactory are used as objects, not constructed with this
        // like the other factories.
        registrar.single<OkHttpClient>(definition = httpClientFactory)

        val deviceInfoFactory = DeviceIdFactory
        registrar.single<DeviceInfo>(definition = deviceInfoFactory)

        val scopeFactory = CoroutineScopeDefinition(this)
        registrar.single<CoroutineScope>(definition = scopeFactory)

        val loggerFactory = ReportSinkDefinition(this)
        registrar.single<ReportSink>(definition = loggerFactory)

        val trackStoreFactory = TrackStoreFactory
        registrar.single<TrackStore>(definition = trackStoreFactory) binds arrayOf(TrackRequestDao::class, CustomParamDao::class)

        // Branch order matters: the fragments check must come first, or a config tracking both
        // would fall into the second branch and get ActivityTrackerDefinition.
        if (appContext.config.autoTracking && appContext.config.fragmentsAutoTracking) {
            // ACTIVITIES AND FRAGMENTS ARE TRACKED
            val activityFragmentTrackerFactory = ActivityAndFragmentTrackerDefinition
            // All three branches register under ActivityFragmentTracker, so exactly one screen
            // tracker exists per call; later config changes are not reflected here.
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = activityFragmentTrackerFactory)
        } else if (appContext.config.autoTracking) {
            // ONLY ACTIVITIES ARE TRACKED
            val activityTrackerFactory = ActivityTrackerDefinition
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = activityTrackerFactory)
        } else {
            // NOTHING IS TRACKED
            val untrackedScreenTrackerFactory = UntrackedScreenTrackerFactory
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = untrackedScreenTrackerFactory)
        }
    }
}

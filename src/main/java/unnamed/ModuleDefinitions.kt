/*
 * Builds two Koin modules from definition lambdas. The data module registers singletons for the
 * track-request and custom-parameter repositories, sessions and the sync data source. The tracking
 * module registers preference and scheduler singletons and a set of factories, and pulls in
 * trackSyncUseCaseModule.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.dsl.onClose

object ModuleDefinitions {

    /**
     * Both modules are built when this object is first loaded, trackingDataModule before
     * trackingModule.
     */
    @JvmField
    val trackingDataModule: Module = module(moduleDeclaration = TrackingDataDefinitions)

    @JvmField
    val trackingModule: Module = module(moduleDeclaration = TrackingDefinitions)

    object TrackingDataDefinitions : Lambda<Unit>(1), (Module) -> Unit {

        override fun invoke(moduleBuilder: Module) {
            with(moduleBuilder) {
                // A single keeps one instance per Koin container, created on first request, while
                // a factory builds a new instance on every request.
                single<TrackRequestRepository>(definition = TrackRequestRepositoryFactory)
                single<CustomParamRepository>(definition = CustomParamRepositoryFactory)
                single<Sessions>(definition = SessionsDefinition)
                single<SyncRequestsDataSource<DataTrack>>(definition = SyncPostRequestsDataSourceFactory)
            }
        }
    }

    object TrackingDefinitions : Lambda<Unit>(1), (Module) -> Unit {

        override fun invoke(moduleBuilder: Module) {
            with(moduleBuilder) {
                // The first two entries are singles and the rest factories, like the data module's
                // singles; keep each kind with its type when reordering.
                single<TrackingPreferences>(definition = TrackingPreferencesDefinition)
                // onClose calls stopScheduling on the held scheduler when Koin closes this
                // definition, and the safe call skips a null instance.
                single<Scheduler>(definition = sendRequestsSchedulerFactory) onClose { it?.stopScheduling() }
                // AppContext.getInstance() runs while this module is being built, at object load,
                // so it must already return the context then; each factory captures that one
                // value.
                factory<CacheTrackRequestManager>(definition = CacheTrackRequestManagerFactory(AppContext.getInstance()))
                factory<TrackRequestInteractor>(definition = TrackRequestInteractorDefinition)
                factory<CacheTrackRequest>(definition = CacheTrackRequestDefinition)
                includes(trackSyncUseCaseModule)
                factory<TrackCustomPage>(definition = TrackCustomPageDefinition(AppContext.getInstance()))
                factory<TrackRequestLoader>(definition = TrackRequestLoaderFactory)
                // The tracking interactors run in the tracking instance's coroutine context.
                factory<AutoTracker>(definition = AutoTrackerFactory(AppContext.getInstance()))
                factory<TrackUncaughtException>(definition = TrackUncaughtExceptionDefinition(AppContext.getInstance()))
                factory<ServiceInitializer>(definition = ServiceInitializerDefinition(AppContext.getInstance()))
                factory<CacheTrackRepository>(definition = CacheTrackRepositoryDefinition(AppContext.getInstance()))
            }
        }
    }
}

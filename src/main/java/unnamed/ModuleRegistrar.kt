package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Registrar modulare dei componenti Home.
 * Registra le definizioni dei componenti nel Registry.
 */
class ModuleRegistrar(
    val module: AppContext
) : (Module) -> Unit {

    /**
     * Registers eight definitions unconditionally, then exactly one screen tracker definition
     * picked from the tracking config read during this call.
     */
    override fun invoke(registrar: Module) {
        // DASHBOARD
        val dashboardFactory = DependencyFactory2(this)
        // Every definition is a single, created on first use and never overridden; only the
        // route class and factory differ between entries.
        registrar.single<Context>(definition = dashboardFactory)

        // STATO SIM
        val simStatusFactory = TrackingConfigDefinition(this)
        registrar.single<TrackingConfig>(definition = simStatusFactory)

        // RICARICA
        val rechargeFactory = RechargeFactory(this)
        registrar.single<CoroutineDispatchers>(definition = rechargeFactory)

        // CONSUMI
        val dataUsageFactory = DataUsageFactory
        // DataUsageFactory and NotificationsFactory are used as objects, not constructed with this
        // like the other factories.
        registrar.single<OkHttpClient>(definition = dataUsageFactory)

        // PROFILO
        val profileFactory = DeviceIdFactory
        registrar.single<DeviceInfo>(definition = profileFactory)

        // FATTURAZIONE
        val billingFactory = CoroutineScopeDefinition(this)
        registrar.single<CoroutineScope>(definition = billingFactory)

        // SETTINGS
        val settingsFactory = ReportSinkDefinition(this)
        registrar.single<ReportSink>(definition = settingsFactory)

        // NOTIFICATIONS
        val notificationsFactory = NotificationsFactory
        registrar.single<TrackStore>(definition = notificationsFactory) binds arrayOf(JsonNodeVisitor::class, ListTransformer::class)

        // Branch order matters: the fragments check must come first, or a config tracking both
        // would fall into the second branch and get LoggedOutHome.
        if (module.config.autoTracking && module.config.fragmentsAutoTracking) {
            // ACTIVITIES AND FRAGMENTS ARE TRACKED
            val loggedInHome = LoggedInHome
            // All three branches register under ActivityFragmentTracker, so exactly one screen
            // tracker exists per call; later config changes are not reflected here.
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = loggedInHome)
        } else if (module.config.autoTracking) {
            // ONLY ACTIVITIES ARE TRACKED
            val loggedOutHome = LoggedOutHome
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = loggedOutHome)
        } else {
            // NOTHING IS TRACKED
            val onboardedHome = OnboardingHome
            registrar.single<ActivityFragmentTracker<TrackRequest>>(definition = onboardedHome)
        }
    }
}

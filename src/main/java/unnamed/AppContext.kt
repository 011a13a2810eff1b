/*
 * init must run first. Before it, the lateinit fields and every Koin-backed getter fail, and
 * trackCustomEvent checks the flag that init sets.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The tracking code's instance. Set up once at start-up ([init]), after Koin has started: it adds
 * the tracking modules to Koin (its own [ModuleRegistrar] module, ModuleDefinitions' tracking data
 * and tracking modules), then runs the start-up steps. It caches each tracked page ([pageTracker]) and
 * custom event ([trackCustomEvent]), and its [scheduler] sends them to the tracking server. The
 * parts come from Koin on each use.
 */
class AppContext private constructor() : KoinComponent {

    /**
     * Holds the application context taken in init, so this singleton never holds an activity.
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    lateinit var config: TrackingConfig
        private set

    val logger: ReportSink = Logger.instance

    /**
     * The Main, Default and IO dispatchers, fixed when the singleton is built.
     */
    val coroutineDispatchers = CoroutineDispatchers(Dispatchers.Main, Dispatchers.Default, Dispatchers.IO)

    /**
     * Where the tracking coroutines run: the IO dispatcher, with failures logged.
     */
    val coroutineContext: CoroutineContext = coroutineDispatchers.ioDispatcher + InstallUtils.exceptionHandler(logger)

    /**
     * The app offers no opt-out, so tracking stays on.
     */
    val isOptOut = false

    /**
     * Each getter asks Koin again on every read, so it throws until init has loaded the modules.
     * Whether two reads give one object is up to the Koin definition.
     */
    val sessions: Sessions
        get() = get()

    /**
     * Tracks the custom events.
     */
    val customEventTracker: CacheTrackRequestManager
        get() = get()

    /**
     * Tracks the pages.
     */
    val pageTracker: TrackCustomPage
        get() = get()

    /**
     * Tracks the crashes of the last run.
     */
    val crashTracker: TrackUncaughtException
        get() = get()

    val activityTracker: ActivityFragmentTracker<TrackRequest>
        get() = get()

    val autoTracker: AutoTracker
        get() = get()

    val scheduler: Scheduler
        get() = get()

    private var initialized = false

    /**
     * Starts tracking with [config]; the start-up steps are InternalInitAction's.
     */
    fun init(context: Context, config: TrackingConfig) {
        this.context = context.applicationContext
        this.config = config
        // Koin must already be started; the ModuleRegistrar module is built around this instance.
        loadKoinModules(
            listOf(
                module(moduleDeclaration = ModuleRegistrar(this)),
                ModuleDefinitions.trackingDataModule,
                ModuleDefinitions.trackingModule
            )
        )
        // Set before the start-up steps, so any of them that calls ensureInitialized already
        // passes.
        initialized = true
        InternalInitAction(this)()
    }

    fun ensureInitialized() {
        // Throws IllegalStateException with this message; nothing here ever resets the flag.
        check(initialized) { "Tracking is not set up: AppContext.init has not run" }
    }

    /**
     * Caches the custom event [name] with [params]. The request is named "webtrekk_ignore"; the
     * event name travels as its "ct" parameter.
     */
    fun trackCustomEvent(name: String, params: Map<String, String>) {
        // Checked first, because the lateinit context below would otherwise fail with a less
        // telling error.
        ensureInitialized()
        // The request is stamped now with the install info, the current user and session ids, the
        // version name and the build code.
        val request = TrackRequest(
            "webtrekk_ignore",
            InstallUtils.installInfo(context),
            sessions.userId(),
            sessions.sessionId(),
            context.getAppVersion(),
            context.getAppBuild()
        )
        val event = CacheTrackRequestManager.Params(request, params, isOptOut, name, context)
        if (!event.isOptOut) {
            val handler = customEventTracker
            // Runs in the tracker's own scope, so cancelling that scope cancels it. The call
            // returns before the event is cached.
            handler.scope.launch(coroutineDispatchers.ioDispatcher + InstallUtils.exceptionHandler(logger)) {
                TrackCustomEventCoroutine(handler, event).execute()
            }
        }
    }

    companion object {
        /**
         * Built eagerly with the companion; both getters hand out this one object.
         */
        private val instance = AppContext()

        @JvmStatic
        fun getInstance(): AppContext = instance

        @JvmStatic
        fun getAppComponent(): AppContext = instance
    }
}

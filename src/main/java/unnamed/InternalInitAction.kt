/*
 * Runs the startup sequence for an AppContext when invoked. It optionally resets the session, then
 * starts and sets up a new one, and tracks an ignored custom event when the app version changed.
 * It restarts the request scheduler, then either starts auto tracking or unregisters the activity
 * tracker. When the configured exception log level allows uncaught exceptions, it chains a
 * CrashHandler onto the existing default handler. If the crash-records file exists, it also starts
 * the crash tracker with a TrackRequest built from install, session and app-version data.
 */
package unnamed

import java.io.File
import java.util.Collections

/**
 * Class in which the startup logic of {@see AppContext} is being performed.
 */
class InternalInitAction(val impl: AppContext) {

    operator fun invoke() {

        // The reset runs before startNewSession and setupSession, so the session set up below is
        // the one that remains.
        if (impl.config.resetSessionOnStart) {
            impl.sessions.resetSession()
        }

        impl.sessions.startNewSession()
        impl.sessions.setupSession()
        impl.logger.reportInfo("A new session has started")

        // When the stored version differs from the current one, a marker event is tracked under
        // "webtrekk_ignore" with APP_VERSION_UPDATE_KEY set to "1".
        if (impl.sessions.isAppVersionUpdated(impl.context.getAppVersion())) {
            impl.logger.reportInfo("The app has new version")
            val params = mutableMapOf<String, String>()
            val custom = Collections.singletonMap(
                CustomTrackingParams.APP_VERSION_UPDATE_KEY,
                "1"
            )
            params.putAll(custom)
            impl.trackCustomEvent("webtrekk_ignore", params)
        }
        // stopScheduling comes first, so any earlier schedule is ended before a new one starts
        // with the configured interval and empty-event flag.
        impl.scheduler.stopScheduling()
        impl.scheduler.startScheduling(
            impl.config.requestsInterval,
            impl.config.sendEmptyEvents
        )

        /**
         * Start the [AutoTracker] if auto tracking is activated.
         */
        if (impl.config.autoTracking) {
            impl.autoTracker.start(
                AutoTracker.Setup(impl.context, impl.isOptOut),
                impl.coroutineDispatchers
            )
            impl.logger.reportInfo("Webtrekk has started auto tracking")
        } else {
            impl.activityTracker.unregister(impl.context)

        }
        /**
         * Handle the exception tracking.
         */
        if (impl.config.exceptionLogLevel.isUncaughtAllowed()) {
            if (impl.config.exceptionLogLevel.isUncaughtAllowed()) {
                // The current default handler is read before it is replaced, so CrashHandler
                // receives the previously installed handler rather than itself.
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashHandler(
                        Thread.getDefaultUncaughtExceptionHandler(), impl.context
                    )
                )
                // The crash tracker starts only if a file already exists at this path.
                val anrDir = getCrashRecordsPath(
                    impl.context,
                    false
                )
                val tempANRFile = File(anrDir)
                if (tempANRFile.exists()) {

                    val tracker = impl.crashTracker
                    val request = TrackRequest(
                        "webtrekk_ignore",
                        InstallUtils.installInfo(impl.context),
                        AppContext.getInstance().sessions.userId(),
                        AppContext.getInstance().sessions.sessionId(),
                        impl.context.getAppVersion(),
                        impl.context.getAppBuild()
                    )
                    tracker.start(
                        TrackUncaughtException.Params(request, impl.isOptOut, tempANRFile, impl.context),
                        impl.coroutineDispatchers
                    )
                }
            }
        }
    }
}

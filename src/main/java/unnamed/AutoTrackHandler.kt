/*
 * Handles auto-track events, but only lifecycle-aware ones; all others are dropped. It sends the
 * request's installInfo as a broadcast to a named listener class, logs the request and launches an
 * AutoTrackTask on the tracker's scope.
 */
package unnamed

import android.content.Intent
import kotlinx.coroutines.launch

class AutoTrackHandler(
    val autoTracker: AutoTracker,
    val setup: AutoTracker.Setup,
    val dispatchers: CoroutineDispatchers
) : AutoTrackListener {

    override fun handleEvent(event: AutoTrackEvent, lifeCycleAware: Boolean) {
        if (lifeCycleAware) {
            val context = setup.context
            val intelligenceData = event.trackRequest.installInfo
            // Without a context only the broadcast is skipped; logging and the task still run.
            if (context != null) {
                try {
                    // The explicit class name and the category set to this app's package point the
                    // broadcast at one receiver. Any exception from sending it is swallowed, so
                    // logging and the task go ahead anyway.
                    context.sendBroadcast(Intent("webtrekk.to.mapp.event")
                        .setClassName(context, "com.appoxee.MappIntelligenceListener")
                        .apply {
                            addCategory(context.applicationContext.packageName)
                            putExtra("INTELLIGENCE_DATA", intelligenceData)
                            type = "PAGE"
                        })
                } catch (e: Exception) {
                    //consume if any
                }
            }
            autoTracker.logger.reportInfo("Received a request from auto track: ${event.trackRequest}")
            // The task runs on the IO dispatcher, and failures go to the handler built from
            // the logger.
            autoTracker.scope.launch(
                dispatchers.ioDispatcher + InstallUtils.exceptionHandler(autoTracker.logger),
                block = AutoTrackTask(event, null, this)
            )
        }
    }

}

package unnamed

import android.content.Intent
import kotlinx.coroutines.launch

class AutoTrackHandler(
    val viewModel: AutoTracker,
    val contextHolder: AutoTracker.Setup,
    val tracker: CoroutineDispatchers
) : AutoTrackListener {

    /**
     * Does nothing unless lifeCycleAware is true.
     */
    override fun handleEvent(et: AutoTrackEvent, lifeCycleAware: Boolean) {
        if (lifeCycleAware) {
            val context = contextHolder.context
            val pushMessageData = et.trackRequest.installInfo
            // Without a context the intent step is skipped, but the event is still logged and
            // tracked.
            if (context != null) {
                try {
                    context.sendBroadcast(Intent("webtrekk.to.mapp.event")
                        .setClassName(context, "com.appoxee.MappIntelligenceListener")
                        .apply {
                            addCategory(context.applicationContext.packageName)
                            putExtra("INTELLIGENCE_DATA", pushMessageData)
                            type = "PAGE"
                        })
                } catch (e: Exception) {
                    //consume if any
                }
            }
            viewModel.logger.reportInfo("Received a request from auto track: ${et.trackRequest}")
            // The task runs on the tracker's dispatcher, and failures go to the handler built from
            // the logger.
            viewModel.scope.launch(
                tracker.ioDispatcher + InstallUtils.exceptionHandler(viewModel.logger),
                block = AutoTrackTask(et, null, this)
            )
        }
    }

}

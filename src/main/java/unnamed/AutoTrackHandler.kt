package unnamed

import android.content.Intent
import kotlinx.coroutines.launch

class AutoTrackHandler(
    val viewModel: AutoTrackManager,
    val contextHolder: AutoTrackManager.Config,
    val tracker: TrackerDispatchers
) : AutoTrackListener {

    /**
     * Does nothing unless lifeCycleAware is true.
     */
    override fun handleEvent(et: AutoTrackEvent, lifeCycleAware: Boolean) {
        if (lifeCycleAware) {
            val context = contextHolder.context
            val pushMessageData = et.request.data
            // Without a context the intent step is skipped, but the event is still logged and
            // tracked.
            if (context != null) {
                try {
                    // The intent is built but not sent.
                    Intent("webtrekk.to.mapp.event")
                        .setClassName(context, "com.appoxee.MappIntelligenceListener")
                        .apply {
                            addCategory(context.applicationContext.packageName)
                            putExtra("INTELLIGENCE_DATA", pushMessageData)
                            type = "PAGE"
                        }
                } catch (e: Exception) {
                    //consume if any
                }
            }
            viewModel.logger.reportInfo("Received a request from auto track: ${et.request}")
            // The task runs on the tracker's dispatcher, and failures go to the handler built from
            // the logger.
            viewModel.scope.launch(
                tracker.dispatcher + coroutineExceptionHandler(viewModel.logger),
                block = AutoTrackTask(et, null, this)
            )
        }
    }

}

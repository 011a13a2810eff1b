package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

public final class CachedReportsSender implements SettingsCallback {
    public final ReportTaskCallback controller;
    public final Executor executor;

    public CachedReportsSender(ReportTaskCallback controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    @Override
    public final ResultTask sendCachedReports(final Object o) throws Exception {
        ResultTaskImpl e;
        if (((StartupSettings) o) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
            e = ResultTasks.completed(null);
        } else {
            // Pending events are logged before reports are sent, and reportsHandled is completed
            // only after sendReports is called.
            CrashController.logPendingEvents(this.controller.parent.owner);
            this.controller.parent.owner.reportSender.sendReports(null, this.executor);
            this.controller.parent.owner.reportsHandled.setResult(null);
            e = ResultTasks.completed(null);
        }
        return e;
    }
}

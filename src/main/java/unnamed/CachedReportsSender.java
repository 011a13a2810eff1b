/*
 * Runs as a success continuation on the app settings result. Non-null settings make it log pending
 * events, send cached reports on the stored executor, then call setResult on reportsHandled. Null
 * settings skip all of that with a warning. Either path resolves to an already finished task
 * holding null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class CachedReportsSender implements SuccessContinuation<Object, Void> {
    public final ReportTaskCallback controller;
    public final Executor executor;

    public CachedReportsSender(ReportTaskCallback controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    @Override
    public final Task<Void> then(final Object settings) throws Exception {
        Task<Void> result;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            result = Tasks.forResult(null);
        } else {
            CrashController.logPendingEvents(this.controller.parent.owner);
            this.controller.parent.owner.reportSender.sendReports(null, this.executor);
            // Reached only on the non-null path, so with null settings reportsHandled is left
            // unset by this class.
            this.controller.parent.owner.reportsHandled.setResult(null);
            result = Tasks.forResult(null);
        }
        return result;
    }
}

/*
 * Holds crash reporting's start-up state: the report sender, a task to complete once cached
 * reports are handled, and pending event strings that logPendingEvents flushes.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;

import java.util.List;

/**
 * Crash reporting's start-up state: the events still to be logged, the sender of the cached
 * reports, and the task completed once those reports are handled.
 */
public final class CrashController {

    public final ReportSender reportSender;

    public final TaskCompletionSource<Void> reportsHandled = new TaskCompletionSource<>();

    private final List<String> pendingEvents;

    public CrashController(ReportSender reportSender, List<String> pendingEvents) {
        this.reportSender = reportSender;
        this.pendingEvents = pendingEvents;
    }

    /** Logs each pending event of the controller once, then drops them. */
    public static void logPendingEvents(CrashController controller) {
        Logger logger = Logger.getLogger();
        // Logs at debug level through the Crashlytics logger, one line per event, in list order.
        for (String event : controller.pendingEvents) {
            logger.d("Logging pending crash event: " + event);
        }
        // Clearing needs a mutable list; an immutable list given to the constructor makes this
        // call throw.
        controller.pendingEvents.clear();
    }
}

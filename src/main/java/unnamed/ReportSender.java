/*
 * For a report directory that holds one file per session id, queues one job on the given executor
 * for the matching file, or for every file when the id is null. Each job logs the file's name and
 * deletes the file, and logs a warning when the delete fails; the file's contents are never read.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.Logger;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Sends the cached crash reports, one file each in its directory named by its session id: each is
 * written to the log and its file then deleted.
 */
public final class ReportSender {

    private final File reportsDir;

    public ReportSender(File reportsDir) {
        this.reportsDir = reportsDir;
    }

    /** Sends on the executor the cached report of the given session, or every one when it is null. */
    public void sendReports(String sessionId, Executor executor) {
        File[] reports = reportsDir.listFiles();
        // listFiles returns null when the directory does not exist or cannot be read; in that case
        // nothing is queued.
        if (reports == null) {
            return;
        }
        for (File report : reports) {
            if (sessionId == null || sessionId.equals(report.getName())) {
                // Each file is its own job, so their order and overlap depend on the executor.
                executor.execute(() -> send(report));
            }
        }
    }

    private static void send(File report) {
        Logger logger = Logger.getLogger();
        logger.d("Sending cached report: " + report.getName());
        if (!report.delete()) {
            logger.w("Could not delete sent report file: " + report.getPath(), null);
        }
    }
}

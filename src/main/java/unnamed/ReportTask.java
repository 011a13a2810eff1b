/*
 * Plain holder of the controller it belongs to, with no behavior of its own.
 */
package unnamed;

/**
 * The start-up task that sends the cached crash reports of its owning controller.
 */
public final class ReportTask {

    public final CrashController owner;

    public ReportTask(CrashController owner) {
        this.owner = owner;
    }
}

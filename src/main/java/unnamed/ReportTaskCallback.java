/*
 * Holds its parent task, so the controller is reached as parent.owner; it has no behavior of its
 * own.
 */
package unnamed;

/**
 * The callback of a report task that goes on once the start-up settings are read; it reaches the
 * controller through its parent task.
 */
public final class ReportTaskCallback {

    public final ReportTask parent;

    public ReportTaskCallback(ReportTask parent) {
        this.parent = parent;
    }
}

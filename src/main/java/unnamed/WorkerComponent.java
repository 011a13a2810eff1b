/*
 * Each subclass receives the owning MeasurementService through the constructor and puts its own
 * setup in initialize.
 */
package unnamed;

/**
 * A worker part of the measurement service, set up by initialize.
 */
public abstract class WorkerComponent {
    public final MeasurementService service;

    public WorkerComponent(MeasurementService service) {
        this.service = service;
    }

    public abstract void initialize();
}

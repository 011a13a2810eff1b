package unnamed;

/**
 * The measurement service that worker components belong to.
 */
public final class MeasurementService {
}

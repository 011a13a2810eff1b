package unnamed;

/**
 * Reports whether the implementing object's current state passes its checks.
 */
public interface Validatable {
    boolean isValid();
}

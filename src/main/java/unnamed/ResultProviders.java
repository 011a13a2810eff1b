/*
 * Only a holder for the ResultSupplier interface.
 */
package unnamed;

/**
 * Sources of results that are computed when asked for.
 */
public final class ResultProviders {

    /**
     * Private, so the class is never instantiated.
     */
    private ResultProviders() {
    }

    /**
     * Computes its result on the calling thread and returns it.
     */
    public interface ResultSupplier {
        Object get();
    }
}

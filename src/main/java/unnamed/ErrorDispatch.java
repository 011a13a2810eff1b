/*
 * The private constructor blocks instances, so the class serves only to hold the ErrorCallback
 * interface.
 */
package unnamed;

/**
 * Hands the errors of a request to whoever listens for them.
 */
public final class ErrorDispatch {

    private ErrorDispatch() {
    }

    /**
     * Told about each error a request ends with.
     */
    public interface ErrorCallback {
        void onError(ApiError error);
    }
}

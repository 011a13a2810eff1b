/*
 * A checked exception built from a message alone, with no cause.
 */
package unnamed;

/**
 * An error a request to a service ended with.
 */
public class ApiError extends Exception {

    public ApiError(String message) {
        super(message);
    }
}

/*
 * Lets a caller gather the failures of an undelivered-element callback across several elements by
 * passing back what the previous call returned, so later failures attach to one exception.
 */
package unnamed

/**
 * Failure of the callback that takes an element that could not be delivered.
 */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)

/**
 * Calls this callback with [element]; a failure is returned wrapped, or added as suppressed to
 * [undeliveredElementException] when one is given, instead of being thrown.
 */
fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (e: Throwable) {
        // Example: pass in null and have the callback throw X, and a new exception with cause X
        // comes back; pass that result in and have the callback throw Y, and Y is suppressed on it
        // and the same object is returned.
        if (undeliveredElementException != null && undeliveredElementException.cause !== e) {
            undeliveredElementException.addSuppressed(e)
        } else {
            return UndeliveredElementException("Exception in undelivered element handler for $element", e)
        }
    }
    return undeliveredElementException
}

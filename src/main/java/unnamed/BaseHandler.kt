/*
 * Implementations must accept a null cause, which the signature allows.
 */
package unnamed

/**
 * Handler a cancellable continuation calls with the cause when it is cancelled.
 */
abstract class BaseHandler : (Throwable?) -> Unit {
    abstract override fun invoke(cause: Throwable?)
}

package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class for [ContinuationInterceptor] that need to dispatch continuations
 * to the thread or a thread-pool that they are asked for using a [dispatch] method.
 */
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    /**
     * Returns `false` for the unconfined dispatcher, which runs blocks in place,
     * and `true` for all other dispatchers.
     */
    public open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     * Whether this stands for a dispatcher whose module is absent; a loaded dispatcher is not.
     */
    public open fun isMissing(): Boolean = false

    /**
     * Dispatches execution of a runnable `block` onto another thread in the given `context`.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Each continuation is wrapped in a DispatchedContinuation. releaseInterceptedContinuation
     * casts back to that type, so it must receive only continuations returned here.
     */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    @Suppress("UNCHECKED_CAST")
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Typed keys match this element's own key or any key whose topmost key it is, and they
        // succeed only if safeCast accepts this. The plain ContinuationInterceptor key always
        // returns this.
        if (key is AbstractCoroutineContextKey<*, *>) {
            // A typed key matches when it is this element's key or has it as its topmost key
            if (this.key === key || key.topmostKey === this.key) {
                return key.safeCast(this) as? E
            }
        } else if (ContinuationInterceptor.Key == key) {
            return this as E
        }
        return null
    }

    /**
     * This mirrors get: the element is dropped for exactly the keys that get answers with
     * non-null, leaving an empty context. Other keys leave it unchanged.
     */
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            if ((this.key === key || key.topmostKey === this.key) && key.safeCast(this) != null) {
                return EmptyCoroutineContext
            }
        } else if (ContinuationInterceptor.Key == key) {
            return EmptyCoroutineContext
        }
        return this
    }

    /**
     * Returns a string representation of the object.
     */
    public override fun toString(): String = "${javaClass.simpleName}@${NavigationUtils.hexAddress(this)}"

    /**
     * The key is based on ContinuationInterceptor.Key, and its cast uses as?, so elements that are
     * not Dispatchers yield null.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor.Key,
        { it as? Dispatcher }
    )
}

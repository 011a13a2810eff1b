/*
 * Holds no state of its own besides lookupKey, a single Key shared by every caller. Each function
 * only forwards to the emitter, to Firebase's Lazy or to kotlinx.coroutines.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Static helpers called under this name: a self-care reply turned into an Observable's signal, a
 * provider that asks once, the key of the JSON-names cache and the report of a coroutine's failure.
 */
object Analytics {

    /**
     * Emits [value] when [ok] is 1, the services' success flag; any other flag fails [emitter]
     * with the reply's [message].
     */
    @JvmStatic
    fun emitResult(emitter: Observable.ResultEmitter<Any?>, ok: Int, message: String?, value: Any?) {
        // Only exactly 1 counts as success; 0, negative values and every other code fail.
        if (ok == 1) {
            emitter.emit(value)
        } else {
            // The failure is a new Throwable carrying the reply's message, which may be null, and
            // no cause.
            emitter.onError(Throwable(message))
        }
    }

    /**
     * A provider that asks [provider] once, on the first get, and hands out that value from then on.
     */
    @JvmStatic
    fun <T> toProvider(provider: com.google.firebase.inject.Provider<T>): com.google.firebase.inject.Provider<T> =
        com.google.firebase.components.Lazy(provider)

    /**
     * Key under which a descriptor's entry in a [ScopeRegistry] keeps the map of its JSON names.
     */
    @JvmField
    val lookupKey = ScopeRegistry.Key<Map<String, Int>>()

    /**
     * Hands [exception] to the context's CoroutineExceptionHandler, or else to the thread's
     * uncaught exception handler.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // This kotlinx.coroutines function is internal API, hence the opt-in. It is the routine
        // the library itself uses for uncaught coroutine failures.
        kotlinx.coroutines.handleCoroutineException(context, exception)
    }
}

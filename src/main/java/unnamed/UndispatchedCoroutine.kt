/*
 * Coroutine that resumes its wrapped continuation while managing thread-context elements. The
 * constructor adds EmptyContext to the context when it is absent. When the continuation has no
 * CoroutineDispatcher, init saves the context and prior thread state in contextHolder.
 * resumeRestoringContext first restores and clears that saved state, then installs the
 * continuation's own context around resumeWith. tryClearContext drops the saved state and reports
 * whether any was held.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class UndispatchedCoroutine<T>(
    uCont: Continuation<T>, context: CoroutineContext
) : ScopeCoroutine<T>(uCont, if (context[EmptyContext] == null) context + EmptyContext else context) {

    // Thread context to restore on resume, saved when the continuation has no dispatcher
    @JvmField
    val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    init {
        // Calling update and then restore right away captures the old thread state without leaving
        // the new context installed. The pair is kept for restoring on resume.
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            contextHolder.set(context to oldValue)
        }
    }

    override fun resumeRestoringContext(result: Any?) {
        val old = contextHolder.get()
        if (old != null) {
            restoreThreadContext(old.first, old.second)
            contextHolder.set(null)
        }
        val state = recoverResult(result)
        val realCont = this.uCont
        val context: CoroutineContext = realCont.context
        val oldValue = updateThreadContext(context, null)
        // The marker means the context has no thread elements, so no undispatched completion is
        // registered.
        val newValue = if (oldValue !== NO_THREAD_ELEMENTS_MARKER) {
            updateUndispatchedCompletion(realCont, context, oldValue)
        } else {
            null
        }
        try {
            realCont.resumeWith(state)
        } finally {
            // The context is restored when no completion was registered, or when that completion
            // still held saved state that this call clears.
            if (newValue == null || newValue.tryClearContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Returns false when nothing is saved, so each saved state is cleared at most once.
     */
    fun tryClearContext(): Boolean {
        if (contextHolder.get() == null) {
            return false
        }
        contextHolder.set(null)
        return true
    }
}

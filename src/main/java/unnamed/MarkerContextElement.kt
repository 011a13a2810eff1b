/*
 * Defines a coroutine context element with no data of its own, found in a context through the
 * single shared KEY that its constructor passes up.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element identified by [KEY].
 */
class MarkerContextElement : AbstractCoroutineContextElement(KEY) {

        /**
         * Every ContextKey instance is a distinct key, so all lookups must go through the shared
         * KEY.
         */
        class ContextKey : CoroutineContext.Key<MarkerContextElement>

        companion object {
            @JvmField
            val KEY = ContextKey()
        }

}

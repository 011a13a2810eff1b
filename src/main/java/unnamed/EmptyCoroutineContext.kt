/*
 * A coroutine context with no elements: lookups return null, folding returns the initial value,
 * adding another context yields that context, and removing a key leaves it empty.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: Key<*>): CoroutineContext = this
    /**
     * There is only this single object, so a constant hash code is consistent with equality.
     */
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}

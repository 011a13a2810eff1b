/*
 * Shaped as the combining function of CoroutineContext.fold with a Boolean accumulator.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

// True as soon as any element of the folded context is copyable.
object HasCopyableElements :
    Function2<Boolean, @JvmSuppressWildcards CoroutineContext.Element, Boolean> {
    /**
     * Once result is true the type check is skipped, so the answer stays true for the rest of the
     * fold.
     */
    override fun invoke(result: Boolean, element: CoroutineContext.Element): Boolean =
        result || element is CopyableThreadContextElement<*>
}

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

// True as soon as any element of the folded context is copyable.
object HasCopyableElements :
    Function2<Boolean, @JvmSuppressWildcards CoroutineContext.Element, Boolean> {
    override fun invoke(p1: Boolean, p2: CoroutineContext.Element): Boolean =
        p1 || p2 is CopyableThreadContextElement<*>
}

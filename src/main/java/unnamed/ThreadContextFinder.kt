/*
 * Fold step that keeps the first thread-context element met and ignores all later ones, giving
 * null when there is none.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadContextFinder : Lambda<ThreadContextElement<*>?>(2),
    Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        found ?: element as? ThreadContextElement<*>
}

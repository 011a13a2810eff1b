package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadContextCollector : Lambda<SlotBuffer>(2), Function2<SlotBuffer, CoroutineContext.Element, SlotBuffer> {
    override fun invoke(state: SlotBuffer, element: CoroutineContext.Element): SlotBuffer {
        if (element is ThreadContextElement<*>) {
            // Each update result is stored at the same index as its element so restore can pair
            // them. The buffer is sized from the earlier count.
            state.values[state.count] = element.updateThreadContext(state.context)
            @Suppress("UNCHECKED_CAST")
            state.serializers[state.count++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}

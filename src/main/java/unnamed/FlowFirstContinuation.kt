/*
 * Continuation holding the suspended locals of FlowKt.first. On resume it stores the result, sets
 * the label's sign bit and calls first again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = [183], m = "first")
class FlowFirstContinuation<T>(completion: Continuation<Any?>) : BaseSuspendContinuation(completion) {
    var ref: ResultRef? = null
    var collector: FirstValueCollector? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FlowKt.first(null, this)
    }
}

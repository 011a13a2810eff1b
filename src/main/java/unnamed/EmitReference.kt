/*
 * Wraps FlowCollector.emit as a three-argument function value, so callers can emit with an
 * explicit continuation. invoke starts a suspend block that calls emit on that continuation
 * without interception, and returns either emit's result or the coroutine suspension marker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

class EmitReference :
    FunctionReferenceImpl(
        3,
        FlowCollector::class.java,
        "emit",
        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? {
    override fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Unit>): Any? =
        suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        @JvmField
        val INSTANCE = EmitReference()
    }
}

/*
 * Takes a flow's first value through a hand-written state machine. A FlowFirstContinuation frame
 * carries a ResultRef and a FirstValueCollector, and the result is read from that ref whether
 * collection ends at once or after resuming. The collector never stops the flow, so all of it is
 * collected before a value is returned.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Flow.first in its compiled form, driven by a [FlowFirstContinuation] frame.
 */
object FlowKt {
    /**
     * Collects [flow] and returns its first value, or COROUTINE_SUSPENDED while the collection is
     * suspended; the frame is then resumed, calls here again with its label's sign bit set, and gets
     * the value kept in its ref. An empty flow throws NoSuchElementException.
     */
    @Suppress("UNCHECKED_CAST")
    fun first(flow: Flow<Any?>?, continuation: Continuation<Any?>): Any? {
        // A set sign bit marks a resumed frame: a label of Int.MIN_VALUE + 1 passes the test and
        // becomes 1 after the subtraction, and the ref filled during collection gives the result.
        if (continuation is FlowFirstContinuation<*> && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            return firstValue(continuation.ref!!)
        }
        val frame = FlowFirstContinuation<Any?>(continuation)
        val ref = ResultRef()
        val collector = FirstValueCollector(ref)
        frame.ref = ref
        frame.collector = collector
        val collect: suspend () -> Unit = { flow!!.collect(collector) }
        if (collect.startCoroutineUninterceptedOrReturn(frame) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return firstValue(ref)
    }

    private fun firstValue(ref: ResultRef): Any? {
        if (!ref.isSet) throw NoSuchElementException("Expected at least one element")
        return ref.element
    }
}

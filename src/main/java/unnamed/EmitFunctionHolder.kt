/*
 * Exposes the single shared EmitReference instance as a plain three-argument emit function.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object EmitFunctionHolder {
    @JvmField
    val emitFunction: (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? = EmitReference.INSTANCE
}

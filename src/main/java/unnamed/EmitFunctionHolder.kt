package unnamed

object EmitFunctionHolder {
    @JvmField
    val emitFunction: (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? = EmitReference.INSTANCE
}

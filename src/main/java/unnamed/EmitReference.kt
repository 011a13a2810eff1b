package unnamed

class EmitReference :
    FunctionReferenceBase(
        3,
        FlowCollector::class.java,
        "emit",
        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any? {
    override fun invoke(collector: FlowCollector<Any?>, value: Any?, continuation: Continuation<Unit>): Any? =
        collector.emit(value, continuation)

    companion object {
        @JvmField
        val INSTANCE = EmitReference()
    }
}

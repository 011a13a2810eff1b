package unnamed

class JavaClassPropertyReference(receiver: ConfirmDialogFragment) : n61(receiver, mm0::class.java, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;") {
    /**
     * Evaluated on each call, so it reports the current runtime class of q.
     */
    override fun get(): Any = q.javaClass
}

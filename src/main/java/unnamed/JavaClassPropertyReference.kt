package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

class JavaClassPropertyReference(receiver: ConfirmDialogFragment) : PropertyReference0Impl(receiver, Class.forName("kotlin.jvm.JvmClassMappingKt"), "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;", 1) {
    /**
     * Evaluated on each call, so it reports the current runtime class of boundReceiver.
     */
    override fun get(): Any = boundReceiver.javaClass
}

/*
 * Extends KSerializer with access to child element and type parameter serializers;
 * DefaultImpls.checkReceiver does nothing with its argument.
 */
package unnamed

import kotlinx.serialization.KSerializer

public interface GeneratedSerializer<T> : KSerializer<T> {
    public fun childSerializers(): Array<KSerializer<*>>
    public fun typeParametersSerializers(): Array<KSerializer<*>>

    public object DefaultImpls {
        @JvmStatic
        public fun checkReceiver(receiver: GeneratedSerializer<*>) {}
    }
}

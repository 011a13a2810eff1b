package unnamed

public interface GeneratedSerializer<T> : DeserializationStrategy3<T> {
    public fun childSerializers(): Array<DeserializationStrategy3<*>>
    public fun typeParametersSerializers(): Array<DeserializationStrategy3<*>>

    public object DefaultImpls {
        // The body is empty, so this call performs no check.
        @JvmStatic
        public fun checkReceiver(receiver: GeneratedSerializer<*>) {}
    }
}

/*
 * Answers polymorphic serializer lookups from tables keyed by base class: findNamedFactory maps a
 * type name to a deserializer, and findInstanceFactory maps a value's runtime class to a
 * serializer. Every table is that one empty map, so each lookup ends in null.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

class TypeMappedRegistry : SerializersModule() {

    // Every lookup table starts out as the same empty map
    val class2ContextualFactory: Map<KClass<*>, Any> = emptyMap()
    @Suppress("UNCHECKED_CAST")
    val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> =
        class2ContextualFactory as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>
    @Suppress("UNCHECKED_CAST")
    val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>> =
        polyBase2Serializers as Map<KClass<*>, Map<String, KSerializer<*>>>
    @Suppress("UNCHECKED_CAST")
    val polyBase2DefaultDeserializerProvider: Map<KClass<*>, Function1<String, DeserializationStrategy<*>>> =
        polyBase2NamedSerializers as Map<KClass<*>, Function1<String, DeserializationStrategy<*>>>

    override fun findNamedFactory(name: String?, baseClass: KClass<*>): DeserializationStrategy<*>? {
        val typeMap = polyBase2NamedSerializers[baseClass]
        @Suppress("UNCHECKED_CAST")
        val serializer = typeMap?.get(name)
            ?: return (polyBase2DefaultDeserializerProvider[baseClass] as? Function1<String?, DeserializationStrategy<*>?>)?.invoke(name)
        return serializer
    }

    override fun findInstanceFactory(value: Any, baseClass: KClass<*>): KSerializer<*>? {
        // A value that is not an instance of baseClass gets null before any table is read.
        if (!baseClass.java.isInstance(value)) {
            return null
        }

        val typeMap = polyBase2Serializers[baseClass]
        val mapKey = value::class
        val serializer = typeMap?.get(mapKey)

        return if (serializer is SerializationStrategy<*>) serializer else null
    }
}

package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

class TypeMappedRegistry : JsonSerializersModule() {

    // Every lookup table starts out as the same empty map
    val instances: Map<KClass<*>, Any> = emptyMap()
    /**
     * All four maps are the same empty instance cast to other types, so every lookup here returns
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    val scopeFactories: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> =
        instances as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>
    @Suppress("UNCHECKED_CAST")
    val namedFactories: Map<KClass<*>, Map<String, KSerializer<*>>> =
        scopeFactories as Map<KClass<*>, Map<String, KSerializer<*>>>
    @Suppress("UNCHECKED_CAST")
    val polymorphicFactories: Map<KClass<*>, Function1<String, DeserializationStrategy<*>>> =
        namedFactories as Map<KClass<*>, Function1<String, DeserializationStrategy<*>>>

    /**
     * The polymorphic fallback runs only when the named lookup gives null.
     */
    override fun findNamedFactory(name: String?, baseClass: KClass<*>): DeserializationStrategy<*>? {
        val typeMap = namedFactories[baseClass]
        @Suppress("UNCHECKED_CAST")
        val serializer = typeMap?.get(name)
            ?: return (polymorphicFactories[baseClass] as? Function1<String?, DeserializationStrategy<*>?>)?.invoke(name)
        return serializer
    }

    override fun findInstanceFactory(value: Any, baseClass: KClass<*>): KSerializer<*>? {
        // A value that is not an instance of baseClass is rejected before any lookup.
        if (!baseClass.java.isInstance(value)) {
            return null
        }

        val typeMap = scopeFactories[baseClass]
        val mapKey = value::class
        val serializer = typeMap?.get(mapKey)

        // Any stored value that is not a SerializationStrategy gives null.
        return if (serializer is SerializationStrategy<*>) serializer else null
    }
}

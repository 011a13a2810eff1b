/*
 * Lookup points for polymorphic serializers. Both are open and return null here, so a subclass
 * overrides only the lookups it supports.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/**
 * Finds the serializers of subclasses of a polymorphic base class, by serial name or by value.
 * This base knows none.
 */
abstract class SerializersModule {
    /**
     * The name may be null, and this base returns null for any name.
     */
    open fun findNamedFactory(name: String?, baseClass: KClass<*>): DeserializationStrategy<*>? = null

    open fun findInstanceFactory(value: Any, baseClass: KClass<*>): KSerializer<*>? = null
}

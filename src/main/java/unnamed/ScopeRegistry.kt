package unnamed

import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry {
    /**
     * Initial capacity 1; the inner maps are only read here.
     */
    val map = ConcurrentHashMap<Descriptor, Map<Key<*>, Any>>(1)

    // Value stored for the descriptor under the lookup key, if any
    fun get(descriptor: Descriptor): Any? {
        // Every descriptor is looked up with the same Analytics.lookupKey.
        val key = Analytics.lookupKey
        return map[descriptor]?.get(key)
    }

    class Key<T>
}

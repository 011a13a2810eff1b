package unnamed

// MapCache 用于保存一个封装的 Map 缓存类型
abstract class MapCache {
    // entries 在 Map 中存放了现存的 Map 值，是一个动态的 Map
    val entries = mutableMapOf<Any, Any?>()

    /**
     * The private constructor leaves DEFAULT as the only instance, so its entries are shared.
     */
    class DefaultCache private constructor() : MapCache() {
        // DefaultCache 的默认实例保存了一个唯一的 DEFAULT 且在类加载时就加载了的缓存类型实例
        companion object {
            @JvmField
            val DEFAULT = DefaultCache()
        }
    }

    // Marker<T> 是一个空接口
    interface Marker<T>
}

/*
 * Pairs a BaseModel subclass's Class with a function that builds it from CreationParams.
 */
package unnamed

class TypedFactoryHolder<T : BaseModel>(
        val type: Class<T>,
        val factory: (CreationParams) -> T
)

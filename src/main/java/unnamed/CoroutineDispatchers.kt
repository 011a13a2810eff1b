package unnamed

/**
 * Groups the main, default and IO dispatchers so they can be passed as one value.
 */
data class CoroutineDispatchers(
    val mainDispatcher: MainDispatcher,
    val defaultDispatcher: DefaultDispatcher,
    val ioDispatcher: IoDispatcher
)

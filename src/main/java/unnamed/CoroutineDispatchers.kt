/*
 * Groups the main, default and IO coroutine dispatchers into one value so they can be passed
 * together.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

data class CoroutineDispatchers(
    val mainDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
)

package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher whose tasks run on the thread that drives it, such as a thread blocked waiting for a
 * coroutine.
 */
abstract class EventLoop : CoroutineDispatcher()

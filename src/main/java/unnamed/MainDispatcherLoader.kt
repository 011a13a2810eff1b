/*
 * Forwards to the dispatcher that MainDispatcherServiceLoader builds once.
 */
package unnamed

/**
 * Gives the main dispatcher once [MainDispatcherServiceLoader] has loaded it.
 */
object MainDispatcherLoader {
    val dispatcher: Dispatcher
        get() = MainDispatcherServiceLoader.mainDispatcher
}

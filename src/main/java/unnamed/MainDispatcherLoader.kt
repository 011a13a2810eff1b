package unnamed

/**
 * Gives the main dispatcher once [MainDispatcherLoader2] has loaded it.
 */
object MainDispatcherLoader {
    val dispatcher: Dispatcher
        get() = MainDispatcherLoader2.mainDispatcher
}

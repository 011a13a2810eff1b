/*
 * Pairs the running container with the listener whose reset drops what it holds.
 */
package unnamed

/**
 * A started application: the container it runs, and the listener it resets.
 */
class StartedApplication(val instance: KoinApplication, val listener: Listener) {

    /** Told to drop what it holds. */
    interface Listener {
        fun reset()
    }
}

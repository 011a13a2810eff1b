/*
 * Connection state that starts open and flips for good once close is called; isActive and
 * isConnected both report that one flag.
 */
package unnamed;

/**
 * The connection controller that ServiceHolder hands out: active and connected until it is
 * closed, and never paused.
 */
public final class ClosableConnectionController implements ConnectionController {
    /**
     * Volatile, so a close on one thread is seen by readers on other threads.
     */
    private volatile boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public boolean isActive() {
        return !closed;
    }

    @Override
    public boolean isConnected() {
        return !closed;
    }

    @Override
    public boolean isPaused() {
        return false;
    }
}

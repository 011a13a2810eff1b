/*
 * Creates threads that all share the given name and use the configured daemon flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        val thread = Thread(r, name)
        thread.isDaemon = daemon
        return thread
    }
}

/*
 * Every thread it makes carries the same name. The priority is lowered from inside each thread,
 * before its task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the font loader's threads: named "fonts-androidx" and run at background priority.
 */
public final class NamedThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // Process.setThreadPriority(int) acts on the calling thread, so it must run inside the
            // new thread rather than in newThread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts-androidx");
    }
}

/*
 * Holds two process-wide scheduled pools behind Lazy holders, so neither pool is created until it
 * is first read.
 */
package unnamed;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executors that Firebase components share, each made on first use: a small pool for
 * background work and a larger one for work that blocks.
 */
public final class LazyExecutors {

    /**
     * The pool is sized to processors minus one, kept between 2 and 4: 8 processors give 4, 4 give
     * 3, and 1 or 2 give 2.
     */
    public static final Lazy<ScheduledExecutorService> BACKGROUND = new Lazy<>(() ->
            Executors.newScheduledThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4))));

    public static final Lazy<ScheduledExecutorService> BLOCKING = new Lazy<>(() ->
            Executors.newScheduledThreadPool(8));

    private LazyExecutors() {
    }
}

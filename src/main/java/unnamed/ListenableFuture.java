package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future whose completion callbacks run on an executor chosen by the caller.
 */
public interface ListenableFuture<V> extends Future<V> {
  /** Registers a callback to be run on the given executor. */
  void addListener(Runnable callback, Executor executor);
}

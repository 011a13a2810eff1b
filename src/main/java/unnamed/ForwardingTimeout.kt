/*
 * A Timeout that passes every call to delegate. Because delegate is a var, swapping it changes
 * which timeout all later calls reach.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/** [Timeout] that forwards all calls to [delegate]. */
class ForwardingTimeout (var delegate: Timeout) : Timeout() {

  /**
   * Returns the delegate's result, not this, so chained calls carry on against the delegate.
   */
  override fun clearDeadline(): Timeout {
    return delegate.clearDeadline()
  }

  override fun clearTimeout(): Timeout {
    return delegate.clearTimeout()
  }

  override fun deadlineNanoTime(): Long {
    return delegate.deadlineNanoTime()
  }

  override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
    return delegate.deadlineNanoTime(deadlineNanoTime)
  }

  override fun hasDeadline(): Boolean {
    return delegate.hasDeadline()
  }

  @Throws(IOException::class)
  override fun throwIfReached() {
    delegate.throwIfReached()
  }

  override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
    return delegate.timeout(timeout, unit)
  }
}

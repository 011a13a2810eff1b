package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/** [Timeout] that forwards all calls to [delegate]. */
class ForwardingTimeout (var delegate: Timeout) : Timeout() {

  /**
   * Every call goes to whichever delegate is current, so reassigning delegate redirects later
   * calls; the returned Timeout is the delegate's, not this wrapper.
   */
  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun clearTimeout(): Timeout {
    return delegate.clearTimeout()
  }

  override fun deadlineNanoTime(): Long {
    return delegate.deadlineNanoTime()
  }

  override fun deadline(deadlineNanoTime: Long): Timeout {
    return delegate.deadline(deadlineNanoTime)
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

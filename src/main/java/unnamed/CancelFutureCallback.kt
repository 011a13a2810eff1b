package unnamed

import java.util.concurrent.CancellationException

/**
 * Receives the completion cause, which is null on success.
 */
internal class CancelFutureCallback(val completer: FutureCompleter<Any>) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        when (it) {
            null -> {
                // On success the future must already be done, or require throws
                // IllegalArgumentException.
                require(completer.future.isDone)
            }
            is CancellationException -> {
                // cancel source future when cancelling this one
                completer.future.cancel(true)

            }
            else -> {
                // propagate the cause (or the exception itself) to the source future
                completer.future.setException(it.cause ?: it)

            }
        }
    }
}

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Wraps a handler so that it runs at most once, however often it is called.
 */
internal class InvokeOnceHandler(
    val handler: (cause: Throwable?) -> Unit
) : JobCancellingNode() {
    private companion object {
        /**
         * The field is named by string and must stay a volatile Int; renaming it breaks this
         * updater.
         */
        val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnceHandler::class.java, "_invoked"
        )
    }

    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable) = run {
        onCancellation(cause)
    }

    override fun onCancellation(cause: Throwable?) = run {
        // Only the first call moves _invoked from 0 to 1, so repeated or concurrent calls skip the
        // handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }
}

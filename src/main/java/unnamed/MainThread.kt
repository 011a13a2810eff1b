/*
 * Delivers use-case results on the main thread: scheduler posts each task to a Handler on the main
 * Looper, and one lazily created instance is shared.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The post-execution thread of the use cases: their results are delivered on the main thread.
 */
class MainThread private constructor() : PostExecutionThread {

    private val handler = Handler(Looper.getMainLooper())

    override val scheduler: Executor = Executor { handler.post(it) }

    companion object {
        /**
         * The default synchronized lazy mode makes concurrent first calls share one instance.
         */
        private val shared by lazy { MainThread() }

        @JvmStatic
        fun getInstance(): MainThread = shared
    }
}

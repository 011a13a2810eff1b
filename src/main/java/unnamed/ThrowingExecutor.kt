/*
 * Runs nothing: execute and toString both throw NullPointerException on every call.
 */
package unnamed

import java.util.concurrent.Executor

class ThrowingExecutor : Executor {

    override fun execute(runnable: Runnable) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}

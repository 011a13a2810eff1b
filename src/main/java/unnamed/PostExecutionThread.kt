/*
 * Exposes the Executor that implementations provide as scheduler.
 */
package unnamed

import java.util.concurrent.Executor

interface PostExecutionThread {
    val scheduler: Executor
}

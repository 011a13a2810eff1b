/*
 * Declares a suspending awaitResult and a non-suspending deliver that takes any result.
 */
package unnamed

interface SuspendResultHandler { suspend fun awaitResult(): Any?; fun deliver(result: Any?) }

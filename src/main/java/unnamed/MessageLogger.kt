/*
 * A single-method callback that a network client hands each log line to.
 */
package unnamed

/**
 * Receives the lines a network client logs.
 */
interface MessageLogger {
    fun log(message: String)
}

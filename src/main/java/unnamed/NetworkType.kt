/*
 * With a single constant, CONNECTED is the only requirement a task can name.
 */
package unnamed

/**
 * The network a scheduled task waits for before it runs.
 */
enum class NetworkType {
    CONNECTED
}

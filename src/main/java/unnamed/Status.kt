/*
 * Declaration order fixes the ordinals: LOADING is 0, SUCCESS 1 and ERROR 2.
 */
package unnamed

/**
 * The state of a request as the screens show it: still loading, answered, or failed.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}

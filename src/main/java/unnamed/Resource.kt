package unnamed

/**
 * What a view model publishes for one request: loading, the result, or the failure. [status]
 * names the state; [data] holds the result once it has come, [error] the failure.
 */
sealed class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {

    /** The failure's message, if it has one. */
    val message: String? get() = error?.message

    /** The request is running. */
    class Loading<out T>(data: T? = null) : Resource<T>(Status.LOADING, data, null)

    /** The request answered [data]. */
    class Success<out T>(data: T?) : Resource<T>(Status.SUCCESS, data, null)

    /** The request failed with [error]. */
    class Error<out T>(error: Throwable?, data: T? = null) : Resource<T>(Status.ERROR, data, error)
}

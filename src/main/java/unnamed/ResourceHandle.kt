package unnamed

/**
 * A handle that reports a size and has an explicit release call.
 */
interface ResourceHandle {

    val size: Int

    fun release()
}

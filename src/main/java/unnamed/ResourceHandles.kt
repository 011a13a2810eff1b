package unnamed

/**
 * The task contexts a scheduled task runs under: [DEFAULT] for tasks that do not block, [UI] for
 * the main dispatcher's tasks, which may block.
 */
object ResourceHandles {
    @JvmField
    val DEFAULT: ResourceHandle = TaskMode(0)

    @JvmField
    val UI: ResourceHandle = TaskMode(1)

    /**
     * [size] is the task mode: 0 non-blocking, 1 blocking. A task holds nothing to release after
     * it ran.
     */
    private class TaskMode(override val size: Int) : ResourceHandle {
        override fun release() {}
    }
}

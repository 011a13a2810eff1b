/*
 * Two shared contexts that differ only in taskMode, so a task's kind is told by that number alone.
 */
package unnamed

/**
 * The task contexts a scheduled task runs under: [NON_BLOCKING] for tasks that do not block,
 * [BLOCKING] for the main dispatcher's tasks, which may block.
 */
object TaskContexts {
    /**
     * Both contexts are created once, when the object loads, and are reused for every task.
     */
    @JvmField
    val NON_BLOCKING: TaskContext = TaskContextImpl(0)

    @JvmField
    val BLOCKING: TaskContext = TaskContextImpl(1)

    /**
     * [taskMode] is 0 for non-blocking and 1 for blocking tasks. A task holds nothing to finish
     * after it ran.
     */
    private class TaskContextImpl(override val taskMode: Int) : TaskContext {
        override fun afterTask() {}
    }
}

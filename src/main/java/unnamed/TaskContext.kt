/*
 * Implementations report a task's mode and run a hook once the task finishes.
 */
package unnamed

/**
 * The context a scheduled task runs under: its task mode, and what is done after the task ran.
 */
interface TaskContext {

    val taskMode: Int

    fun afterTask()
}

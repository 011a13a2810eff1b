package unnamed

/**
 * Abstract [Runnable] carrying a [delay] and a [dispatcher].
 */
abstract class ScheduledRunnable @JvmOverloads constructor(var delay: Long = 0, var dispatcher: TaskContext = TaskContexts.NON_BLOCKING) : Runnable

package unnamed

/**
 * An abstract Logger which implements functions to filter which logs to show out.
 *
 * @param level original [LogLevel]
 */
internal abstract class AbstractLogger(var level: LogLevel) {
    abstract fun write(msg: String, level: LogLevel)

    /**
     * Messages at or above the configured level reach write; lower levels are dropped silently.
     */
    fun log(msg: String, level: LogLevel) {
        if (this.level <= level) {
            write(msg, level)
        }
    }

    fun canLog(level: LogLevel): Boolean = this.level <= level

    @Suppress("NOTHING_TO_INLINE")
    inline fun debug(msg: String) = log(msg, LogLevel.DEBUG)
}

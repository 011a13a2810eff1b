package unnamed

import org.koin.core.logger.Level

/**
 * An abstract Logger which implements functions to filter which logs to show out.
 *
 * @param level original [Level]
 */
internal abstract class AbstractLogger(var level: Level) {
    abstract fun write(msg: String, level: Level)

    /**
     * Messages at or above the configured level reach write; lower levels are dropped silently.
     */
    fun log(msg: String, level: Level) {
        if (this.level <= level) {
            write(msg, level)
        }
    }

    fun canLog(level: Level): Boolean = this.level <= level

    @Suppress("NOTHING_TO_INLINE")
    inline fun debug(msg: String) = log(msg, Level.DEBUG)
}

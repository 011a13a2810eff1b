/*
 * Adapts Koin's Logger to Android: kind selects either forwarding to Logcat under the "[Koin]" tag
 * or a stub that prints each call to stderr.
 */
package unnamed

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger : Logger {
    private val tag = "[Koin]"

    // 0: writes to Logcat; 1: no-op logger that only reports unexpected calls
    private val kind: Int

    constructor() : super(Level.NONE) {
        kind = 1
    }

    constructor(
        level: Level = Level.ERROR
    ) : super(level) {
        kind = 0
    }

    override fun display(
        lvl: Level,
        msg: String
    ) {
        when (kind) {
            0 -> {
                // Messages below the configured level are dropped. DEBUG and INFO keep their
                // priority, and every other level goes to Log.e.
                if (level <= lvl) {
                    when (lvl) {
                        Level.DEBUG -> Log.d(tag, msg)
                        Level.INFO -> Log.i(tag, msg)
                        else -> Log.e(tag, msg)
                    }
                }
            }
            else -> System.err.println("should not see this - $lvl - $msg")
        }
    }
}

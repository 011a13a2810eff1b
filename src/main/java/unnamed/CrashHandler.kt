/*
 * Uncaught-exception handler that appends one record per crash to the file: a start marker, then
 * the exception class, message, cause message, stack and cause stack, each followed by an item
 * marker, then an end marker.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException

/**
 * Records an uncaught exception in the crash file, in the record layout the exception tracking
 * reads back at the next start, then hands it to the handler it replaced.
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val cause = throwable.cause
        // Each value is flattened to one line so the reader can take one line per value; stack
        // frames are joined with |.
        val record = listOf(
            "wte_start",
            oneLine(throwable.javaClass.name), "wte_item",
            oneLine(throwable.message), "wte_item",
            oneLine(cause?.message), "wte_item",
            oneLine(throwable.stackTrace.joinToString("|")), "wte_item",
            oneLine(cause?.stackTrace?.joinToString("|")), "wte_item",
            "wte_end"
        )
        try {
            File(getCrashRecordsPath(context, false)).appendText(record.joinToString("\n", postfix = "\n"))
        } catch (e: IOException) {
            Log.e("CrashHandler", "Can't record the crash", e)
        }
        // The previous handler runs even when writing failed, so the normal crash handling still
        // happens.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun oneLine(value: String?) = value.orEmpty().replace('\n', ' ')
}

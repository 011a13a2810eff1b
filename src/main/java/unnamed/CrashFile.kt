/*
 * Helpers for the crash record file. They choose its path under the app's files directory and read
 * values and separators line by line, throwing IncorrectErrorFileFormatException on a bad layout.
 */
package unnamed

import android.content.Context
import java.io.BufferedReader
import java.io.File
import webtrekk.android.sdk.util.IncorrectErrorFileFormatException

/**
 * The file uncaught exceptions are recorded in until the next start tracks them; [anr] picks the
 * file of app-not-responding records instead.
 */
fun getCrashRecordsPath(context: Context, anr: Boolean): String =
    File(context.filesDir, if (anr) "anr_records.txt" else "crash_records.txt").path

/**
 * Reads one value of a crash record: a single line.
 */
fun readItemValue(reader: BufferedReader): String =
    reader.readLine() ?: throw IncorrectErrorFileFormatException("record ends before its value")

/**
 * Reads the next line, which must be [separator]; otherwise the record is malformed.
 */
fun checkSeparator(reader: BufferedReader, separator: String, message: String) {
    // A file that ends early reads null, which never equals the separator, so that case fails too.
    if (reader.readLine() != separator) {
        throw IncorrectErrorFileFormatException(message)
    }
}

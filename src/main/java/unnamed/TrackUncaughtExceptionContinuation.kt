/*
 * Parses a crash file of one or more records and caches one tracking request per record. Each
 * record is a "wte_start" line, then five values each followed by a "wte_item" line, then
 * "wte_end". Parsing stops at the first format or read error, but records completed before a
 * handled error are still cached, and the file is closed and deleted in every case.
 */
package unnamed

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import webtrekk.android.sdk.util.IncorrectErrorFileFormatException

internal suspend fun TrackUncaughtException.trackUncaughtException(params: TrackUncaughtException.Params) {
    val file = params.file
    val contentList = mutableListOf<Map<String, String>>()
    var bufferedReader: BufferedReader? = null

    try {
        bufferedReader = BufferedReader(FileReader(file))

        var stringLine = bufferedReader.readLine()
        while (stringLine != null) {
            // Any line between records other than "wte_start", e.g. a trailing blank line, ends
            // parsing as a format error.
            if (stringLine != "wte_start") {
                throw IncorrectErrorFileFormatException("no start item separator")
            } else {
                val itemTracking = mutableMapOf<String, String>().apply {
                    // Every record carries the crash flag; each value below is added only when
                    // non-empty, so an empty field leaves its key absent.
                    put(CrashKeys.CRASH_FLAG, "1")
                }

                val crashNameValue = readItemValue(bufferedReader)
                if (crashNameValue != "") {
                    itemTracking.put(CrashKeys.CRASH_NAME, crashNameValue)
                }

                // Each checkSeparator call is given the separator line expected next and the
                // message reported if it is absent.
                checkSeparator(
                    bufferedReader,
                    "wte_item",
                    "no crash name item separator"
                )

                val crashMessageValue = readItemValue(bufferedReader)
                if (crashMessageValue != "") {
                    itemTracking.put(CrashKeys.CRASH_MESSAGE, crashMessageValue)
                }

                checkSeparator(
                    bufferedReader,
                    "wte_item",
                    "no crash message item separator"
                )

                val crashCauseMessageValue = readItemValue(bufferedReader)
                if (crashCauseMessageValue != "") {
                    itemTracking.put(
                        CrashKeys.CRASH_CAUSE_MESSAGE,
                        crashCauseMessageValue
                    )
                }

                checkSeparator(
                    bufferedReader,
                    "wte_item",
                    "no crash cause message item separator"
                )

                val crashStackValue = readItemValue(bufferedReader)
                if (crashStackValue != "") {
                    itemTracking.put(CrashKeys.CRASH_STACK, crashStackValue)
                }
                checkSeparator(
                    bufferedReader,
                    "wte_item",
                    "no crash stack item separator"
                )

                val crashCauseStackValue = readItemValue(bufferedReader)
                if (crashCauseStackValue != "") {
                    itemTracking.put(CrashKeys.CRASH_CAUSE_STACK, crashCauseStackValue)
                }

                checkSeparator(
                    bufferedReader,
                    "wte_item",
                    "no crash cause stack item separator"
                )

                checkSeparator(
                    bufferedReader,
                    "wte_end",
                    "no end item separator"
                )

                // A record is kept only after its end separator is checked, so a record cut short
                // is never cached.
                contentList.add(itemTracking)
                stringLine = bufferedReader.readLine()
            }
        }
    } catch (exception: IncorrectErrorFileFormatException) {
        logger.reportInfo("Incorrect File Exception Format:$exception")
    } catch (exception: FileNotFoundException) {
        logger.reportInfo("Can't read exception file:$exception")
    } catch (exception: IOException) {
        logger.reportInfo("Can't read exception file:$exception")
    } finally {
        try {
            // A failing close is only printed, so the file is still deleted afterwards.
            bufferedReader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        // Deletion runs even after a format error, so the same file is not parsed again; a failed
        // delete logs nothing.
        if (file.delete()) logger.reportError("File ${file.name} delete success")
    }

    // Records are cached one request at a time in file order, all sharing the same track request.
    for (itemList in contentList) {
        trackRequestUseCase(CacheTrackRequest.Params(params.trackRequest, itemList))
            .onSuccess {
                logger.reportError("Cached exception event request: $it")
            }
            .onFailure {
                logger.reportInfo("Error while caching exception event request: $it")
            }
    }
}

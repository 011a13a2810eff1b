/*
 * Declares loading a result with a cache output file, and creating a SessionSettingsResult or
 * parsing one from a stream.
 */
package unnamed

import java.io.FileInputStream
import java.io.IOException

interface ResultLoader<T> {
    @Throws(IOException::class)
    fun load(result: T, file: CacheFile.Output)

    fun createEmptyResult(): SessionSettingsResult

    fun parseStream(stream: FileInputStream): SessionSettingsResult?

}

/*
 * Completion callback for a CacheFile: records any failure cause as an ErrorResult, then
 * unregisters the file's absolute path.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CacheCleanupFunction(val cacheFile: CacheFile) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            cacheFile.result.setValue(ErrorResult(cause))
        }

        synchronized(CacheFile.lock) {
            CacheFile.activeFiles.remove(cacheFile.file.absolutePath)
        }
    }
}

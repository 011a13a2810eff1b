package unnamed

import kotlin.jvm.internal.Lambda

class CacheCleanupFunction(val continuation: CacheFile) : Lambda<UnitValue>(1), Function1<Throwable?, UnitValue> {

    override fun invoke(cause: Throwable?): UnitValue {
        // Only a failure overwrites the result.
        if (cause != null) {
            continuation.result.setValue(ErrorResult(cause))
        }

        // The path is released under the shared lock whether or not the operation failed.
        synchronized(CacheFile.lock) {
            CacheFile.activeFiles.remove(continuation.file.absolutePath)
        }
        return UnitValue
    }
}

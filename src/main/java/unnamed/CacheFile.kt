/*
 * Updates are serialized by mutex while reads need no lock.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The settings stored for one file, kept in memory: updates run one at a time and readers follow
 * them as a flow. Only one store may be open on a file; [result] records how the store ended.
 */
class CacheFile(val file: File, initial: Settings) : SyncRequestSource<Settings> {
    val result = StateHolder()
    private val data = MutableStateFlow(initial)
    private val mutex = Mutex()

    init {
        // activeFiles is a plain set, so every access takes lock; a second store on the same
        // absolute path makes check throw IllegalStateException.
        synchronized(lock) {
            check(activeFiles.add(file.absolutePath)) { "There are multiple stores active for the same file: $file" }
        }
    }

    /**
     * Collectors get the current value first; an update equal to it emits nothing.
     */
    override val flow: Flow<Settings>
        get() = data

    /**
     * Transforms run one at a time on the latest value; if one throws, data keeps its old value.
     */
    override suspend fun sendRequest(transform: suspend (Settings) -> Settings): Settings =
        mutex.withLock { transform(data.value).also { data.value = it } }

    /** Sets up what a [ResultSource] creates. */
    class Builder

    /** Writes a result into its cache file. */
    class Output(file: File) : FileOutputStream(file)

    companion object {
        /** Guards [activeFiles]. */
        val lock = Any()

        /** The paths of the files a store is open on. */
        val activeFiles = mutableSetOf<String>()
    }
}

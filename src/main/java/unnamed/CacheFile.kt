package unnamed

import java.io.File
import java.io.FileOutputStream

/**
 * A cached result kept in a file.
 */
class CacheFile {
    /** Sets up what a [ResultSource] creates. */
    class Builder

    /** Writes a result into its cache file. */
    class Output(file: File) : FileOutputStream(file)
}

package unnamed

import java.io.IOException

/**
 * An interface for serializing a [ApiResult].
 */
interface Serializer {
    /**
     * Writes a [ApiResult].
     *
     * @param log the value to write
     * @throws IOException if an I/O error should occur
     */
    @Throws(IOException::class)
    fun write(log: ApiResult<*>)

    /**
     * One shared writer; JvmField exposes it to Java as a plain static field.
     */
    companion object {
        /**
         * The default writer.
         */
        @JvmField
        val defaultWriter = DefaultWriter()
    }
}

/*
 * Abstract response body whose subclasses supply the source, length and content type. string()
 * reads the whole source and closes it. BomAwareReader picks its charset on the first read.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.internal.closeQuietly
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

abstract class ResponseBody : Closeable {

    var reader: BomAwareReader? = null

    abstract fun source(): BufferedSource

    abstract fun contentLength(): Long

    abstract fun contentType(): MediaType?


    @Throws(IOException::class)
    fun string(): String = source().use { bufferedSource ->
        bufferedSource.readString(
            bufferedSource.readBomAsCharset(contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8))
    }

    class BomAwareReader(
        val source: BufferedSource,
        val charset: Charset
    ) : Reader() {
        var closed = false
        var delegate: InputStreamReader? = null

        @Throws(IOException::class)
        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            if (closed) throw IOException("Stream closed")

            // The InputStreamReader is made once, on the first read, so the BOM check runs a
            // single time.
            return (delegate ?: InputStreamReader(
                    source.inputStream(), source.readBomAsCharset(charset)).also {
                delegate = it
            }).read(cbuf, off, len)
        }

        @Throws(IOException::class)
        override fun close() {
            closed = true
            // Closing the delegate closes the stream over the source; before any read, the source
            // is closed directly.
            delegate?.close() ?: source.close()
        }
    }

    override fun close() {
        // closeQuietly swallows exceptions thrown while closing.
        source().closeQuietly()
    }

    companion object
}

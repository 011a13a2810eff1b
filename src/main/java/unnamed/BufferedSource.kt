package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer
import okio.Source

/**
 * A readable source that keeps an internal buffer.
 */
interface BufferedSource : Source, ReadableByteChannel {
    /** Returns this source's internal buffer. */
    fun buffer(): Buffer

    /** Returns true if there are no more bytes in this source. */
    @Throws(IOException::class)
    fun exhausted(): Boolean

    /** Makes sure the buffer holds at least `byteCount` bytes. */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    /** Returns true when the buffer holds at least `byteCount` bytes. */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    /** Removes a byte from this source and returns it. */
    @Throws(IOException::class)
    fun readByte(): Byte

    /** Removes two bytes from this source and returns them as a short. */
    @Throws(IOException::class)
    fun readShort(): Short

    /** Removes four bytes from this source and returns them as an int. */
    @Throws(IOException::class)
    fun readInt(): Int

    /** Removes `byteCount` bytes from this source and returns them as a byte string. */
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    /** Removes all bytes from this and returns them as a string. */
    @Throws(IOException::class)
    fun readString(charset: Charset): String

    /** Removes and returns characters up to the next line break. */
    @Throws(IOException::class)
    fun readUtf8LineStrict(): String

    /**
     * byteCount counts bytes, not characters, so for example three bytes of UTF-8 may decode to a
     * single character.
     */
    @Throws(IOException::class)
    fun readUtf8Length(byteCount: Long): String

    /** Removes all bytes from this source and writes them to `sink`. */
    @Throws(IOException::class)
    fun readAll(sink: Buffer): Long

    /**
     * Picks one of the given options by the bytes at the head of this source and returns an int
     * for it.
     */
    @Throws(IOException::class)
    fun select(options: TrieOptions): Int

    /** Returns an input stream that reads from this source. */
    fun inputStream(): InputStream

    /** Discards `byteCount` bytes from the head of this source. */
    @Throws(IOException::class)
    fun skip(byteCount: Long)

    /**
     * Returns the number of bytes held right now, which may be fewer than the source yields in
     * total.
     */
    @Throws(IOException::class)
    fun bufferSize(): Long
}

/*
 * Subclasses replace size, get, rangeEquals and the other open members to work over split storage;
 * equals and rangeEquals(other, byteCount) reach those overrides by calling them on the other
 * value. The array is taken without copying, so writes to it change the bytes seen here.
 */
package unnamed

import android.util.Base64

/**
 * Immutable byte string over one array; [SegmentedByteString] holds the same kind of bytes split
 * across several arrays.
 */
open class ByteString(val data: ByteArray) {

    /** Cached [hashCode]; zero until it is computed. */
    protected var hashCodeCache: Int = 0

    /** Number of bytes. */
    open val size: Int
        get() = data.size

    /** The same as [size], in call form. */
    fun size(): Int = size

    /** Returns the byte at [pos]. */
    open operator fun get(pos: Int): Byte = data[pos]

    /** The same as [get], by name. */
    fun getByte(pos: Int): Byte = get(pos)

    /** Decodes the bytes as UTF-8. */
    open fun utf8(): String = String(data, Charsets.UTF_8)

    /** Encodes the bytes as Base64, on one line. */
    open fun base64(): String = Base64.encodeToString(data, Base64.NO_WRAP)

    /** Returns the backing array itself, not a copy. */
    open fun internalArray(): ByteArray = data

    /**
     * True if [byteCount] bytes from [offset] here equal those from [otherOffset] in [other];
     * false when either range falls outside its bytes.
     */
    open fun rangeEquals(offset: Int, otherOffset: Int, byteCount: Int, other: ByteArray): Boolean =
        offset >= 0 && offset <= data.size - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            ByteUtils.arrayRangeEquals(offset, otherOffset, byteCount, data, other)

    /** True if the first [byteCount] bytes of this and of [other] are equal. */
    open fun rangeEquals(other: ByteString, byteCount: Int): Boolean =
        other.rangeEquals(0, 0, byteCount, data)

    /** Returns this byte string with A to Z lowered, or this itself when it holds none of them. */
    open fun toAsciiLowercase(): ByteString {
        // Stays null until the first capital letter, so input without one is never copied.
        var lower: ByteArray? = null
        for (i in data.indices) {
            val b = data[i]
            if (b >= 'A'.code.toByte() && b <= 'Z'.code.toByte()) {
                if (lower == null) lower = data.copyOf()
                // Adds 32: 'Q' (81) becomes 'q' (113). Non-ASCII bytes are negative as signed
                // bytes and never match the range.
                lower[i] = (b + ('a' - 'A')).toByte()
            }
        }
        return if (lower == null) this else ByteString(lower)
    }

    /** Appends the first [byteCount] bytes to [buffer] as a segment over this array, without copying. */
    open fun write(buffer: SegmentedBuffer, byteCount: Int) {
        // The segment shares data, so later writes to it show up in the buffer too.
        buffer.appendSegment(Segment(data, 0, byteCount))
        buffer.size += byteCount
    }

    /**
     * Sizes are compared first, so rangeEquals never sees a range longer than either value.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
            other is ByteString && other.size == data.size && other.rangeEquals(0, 0, data.size, data)

    override fun hashCode(): Int {
        // A content hash that is itself 0 is recomputed on each call, with the same result.
        if (hashCodeCache == 0) hashCodeCache = data.contentHashCode()
        return hashCodeCache
    }

    /**
     * Encodes every byte, so a large value gives a long string.
     */
    override fun toString(): String = "[size=${data.size} base64=${base64()}]"

    companion object {
        /** The empty byte string. */
        @JvmField
        val DEFAULT = ByteString(ByteArray(0))
    }
}

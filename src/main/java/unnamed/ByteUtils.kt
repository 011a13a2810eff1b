/*
 * Stateless: every function works only on its arguments.
 */
package unnamed

/**
 * Range checks and comparisons over byte arrays.
 */
object ByteUtils {

    /**
     * Throws ArrayIndexOutOfBoundsException unless [offset] and [byteCount] pick a range that lies
     * within [size].
     */
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // Subtracting avoids the overflow offset + byteCount could hit: size 6, offset 3,
        // byteCount 5 throws, since 6 - 3 is less than 5.
        if (offset < 0L || byteCount < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /** True if [byteCount] bytes of [a] from [aOffset] equal those of [b] from [bOffset]. */
    fun arrayRangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
        // No bounds checks here; an index out of range throws.
        for (i in 0 until byteCount) {
            if (a[aOffset + i] != b[bOffset + i]) return false
        }
        return true
    }
}

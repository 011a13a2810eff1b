/*
 * Collects encoder output in a char array that grows by at least doubling when it runs short. Each
 * append makes room before writing, toString copies out the written part, and release then drops
 * the array.
 */
package unnamed

/**
 * A growable char buffer the JSON encoder writes into; [array] holds [size] chars of output.
 */
class JsonStringBuilder {
    var array = CharArray(128)
    var size = 0

    /** Grows the buffer so it holds at least [capacity] chars, keeping what was written. */
    fun ensureCapacity(capacity: Int) {
        // The new size is the larger of the need and double the old size: a 128-char buffer asked
        // for 300 becomes 300, and asked for 130 becomes 256.
        if (array.size < capacity) array = array.copyOf(maxOf(capacity, array.size * 2))
    }

    fun append(value: String) {
        ensureCapacity(size + value.length)
        value.toCharArray(array, size, 0, value.length)
        size += value.length
    }

    fun append(ch: Char) {
        ensureCapacity(size + 1)
        array[size++] = ch
    }

    /** Drops the buffer once the output has been read. */
    fun release() {
        array = CharArray(0)
        size = 0
    }

    override fun toString(): String = String(array, 0, size)
}

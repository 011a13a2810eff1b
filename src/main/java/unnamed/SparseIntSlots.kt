package unnamed

/**
 * Ten int slots, with a bitmask telling which of them have been set.
 */
class SparseIntSlots {
    /**
     * Bit n is set when slot n holds a value.
     */
    var flags: Int = 0
    val values: IntArray = IntArray(10)

    /** Value of slot 7 if it was set, else 65535. */
    val initialWindowSize: Int
        get() = if(flags and 0x80 != 0) values[7] else 65535

    fun set(idx: Int, value: Int) {
        // Indices outside 0..9 are ignored, and flags and values stay unchanged.
        if(idx >= 0 && idx < values.size) {
            // idx is at most 9, so flags stays below 1024.
            this.flags = this.flags or (1 shl idx)
            values[idx] = value
        }
    }
}

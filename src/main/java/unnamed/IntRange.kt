/*
 * Closed Int range stepping by one, where any range whose first exceeds its last is empty, so all
 * empty ranges compare equal and hash to -1.
 */
package unnamed

internal class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun isEmpty(): Boolean = this.first > this.last

    override fun equals(other: Any?): Boolean =
            other is IntRange && (this.isEmpty() && other.isEmpty() ||
                    this.first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * this.first + last)

    override fun toString(): String = "${this.first}..$last"

    companion object {
        /**
         * Here 1..0 serves as the shared empty range.
         */
        val EMPTY = IntRange(1, 0)
    }
}

package unnamed

import java.util.NoSuchElementException

abstract class z0<T> : Iterator<T> {
    // States: 1 ready, 2 not ready, 3 done, 4 failed
    var p = 2
    var q: T? = null

    final override fun hasNext(): Boolean {
        val current = p
        // Throws IllegalArgumentException once computeNext has thrown.
        require(current != 4)
        return when (current) {
            1 -> true
            3 -> false
            else -> {
                // Marked failed while computeNext runs, so an exception leaves the iterator
                // permanently failed.
                p = 4
                computeNext()
                p == 1
            }
        }
    }

    /** Stores the next element in [q] and sets [p] to 1, or sets [p] to 3 when there are no more elements. */
    protected abstract fun computeNext()

    @Suppress("UNCHECKED_CAST")
    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting to not ready makes the next hasNext compute a fresh element.
        p = 2
        return q as T
    }
}

/*
 * An iterator that computes each element lazily: hasNext asks the subclass for the next element
 * only when none is ready, and next hands it out and resets the state.
 */
package unnamed

import java.util.NoSuchElementException

abstract class ComputingIterator<T> : Iterator<T> {
    // States: 1 ready, 2 not ready, 3 done, 4 failed
    var state = 2
    /**
     * Holds the element computeNext produced until next returns it; it is not cleared afterwards.
     */
    var nextValue: T? = null

    final override fun hasNext(): Boolean {
        val current = state
        // Throws IllegalArgumentException once computeNext has thrown.
        require(current != 4)
        return when (current) {
            1 -> true
            3 -> false
            else -> {
                // Marked failed while computeNext runs, so an exception leaves the iterator
                // permanently failed.
                state = 4
                computeNext()
                // True only if computeNext set state to 1; setting 3 instead ends iteration, so
                // every later hasNext returns false.
                state == 1
            }
        }
    }

    /** Stores the next element in [nextValue] and sets [state] to 1, or sets [state] to 3 when there are no more elements. */
    protected abstract fun computeNext()

    @Suppress("UNCHECKED_CAST")
    final override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting to not ready makes the next hasNext compute a fresh element.
        state = 2
        return nextValue as T
    }
}

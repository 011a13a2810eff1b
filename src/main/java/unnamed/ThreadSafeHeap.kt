/*
 * The array holds a min-heap with the smallest item in slot 0. add puts an item in the first free
 * slot and sifts it up. removeAt swaps the target with the last item, shrinks size, then sifts the
 * moved item up or down. poll takes slot 0 under the object's monitor. Items change slots only
 * through swap, which rewrites both indexes.
 */
package unnamed

import java.util.Arrays

/**
 * Binary min-heap whose items store their own slot in index, so removeAt can take out any item by
 * position in O(log n) steps.
 */
class ThreadSafeHeap<T> where T: Comparable<T>, T: ThreadSafeHeapNode {
    /**
     * Null until the first add; after that, every slot at or past size holds null.
     */
    var items: Array<T?>? = null

    @Volatile
    private var size: Int = 0

    fun add(item: T) {
        item.setHeap(heap = this)

        var elements = items

        if (elements == null) {
            @Suppress("UNCHECKED_CAST")
            elements = arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>
            items = elements
        } else if (size >= elements.size) {
            // Capacity doubles when full, e.g. 4 to 8 to 16.
            elements = Arrays.copyOf(elements, size * 2)
            items = elements
        }

        elements!![size++] = item
        // index must match the slot before siftUp runs, because swap moves both items and rewrites
        // both indexes.
        item.index = size - 1
        siftUp(index = size - 1)
    }

    fun isEmpty(): Boolean = size == 0

    fun removeAt(index: Int): T {
        var ix = index
        val elements = items!!
        // Shrinking size first makes size point at the last occupied slot. When the target is
        // already in that slot, nothing moves and the target is simply cut off.
        size--
        if (ix < size) {
            swap(index1 = ix, index2 = size)
            // The parent of slot i is (i - 1) / 2, e.g. slot 5 has parent 2. It is only used when
            // ix > 0.
            val parent = (ix - 1) / 2

            // The item moved in from the end may be smaller than its new parent, so it must rise,
            // or larger than a child, so it must sink. It never needs both.
            if (ix > 0 && elements[ix]!! < elements[parent]!!) {
                swap(index1 = ix, index2 = parent)
                // After the swap, sifting continues upward from the parent slot.
                siftUp(index = parent)
            } else {
                while (true) {
                    val left = 2 * ix + 1
                    if (left >= size) {
                        break
                    }
                    val right = left + 1
                    val least = if (right < size && elements[right]!! < elements[left]!!) {
                        right
                    } else {
                        left
                    }

                    // Sinking stops once the item is no larger than its smaller child, so equal
                    // items stay where they are.
                    if (elements[ix]!! <= elements[least]!!) {
                        break
                    }

                    swap(index1 = ix, index2 = least)
                    ix = least
                }
            }
        }

        // the removed element now sits in the freed last slot
        val result = elements[size]!!
        result.setHeap(null)
        result.index = -1
        elements[size] = null
        return result
    }

    @Synchronized
    fun poll(): T? {
        if (size > 0) {
            return removeAt(index = 0)
        }
        return null
    }

    fun siftUp(index: Int) {
        var ix = index
        while (ix > 0) {
            val parent = (ix - 1) / 2
            val elements = items
            // The item rises only while its parent is strictly greater. For example, an item in
            // slot 4 compares with slot 1, then with slot 0.
            if (elements!![parent]!! > elements[ix]!!) {
                swap(index1 = ix, index2 = parent)
                ix = parent
            } else {
                break
            }
        }
    }

    fun swap(index1: Int, index2: Int) {
        val elements = items!!
        // Both items are read before either is written, so swapping a slot with itself changes
        // nothing.
        val first = elements[index2]!!
        val second = elements[index1]!!
        elements[index1] = first
        elements[index2] = second
        first.index = index1
        second.index = index2
    }
}

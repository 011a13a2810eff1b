package unnamed

/**
 * The elements of [sequence] from [startIndex] (inclusive) to [endIndex] (exclusive): the first
 * startIndex dropped, then endIndex - startIndex taken.
 */
class SlicedSequence<T>(sequence: ObjectIterable<T>, startIndex: Int, endIndex: Int) :
    ObjectIterable<T> by TakeSequence(DropSequence(sequence, startIndex), endIndex - startIndex)

/*
 * Drops leading values while the predicate holds, then forwards every value without testing it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    val dropping: TutorialFlagHolder,
    val downstream: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (dropping.flag) {
            downstream.emit(value)
            return
        }
        if (predicate(value)) {
            return
        }
        // Set before emitting, so later values skip the predicate.
        dropping.flag = true
        downstream.emit(value)
    }
}

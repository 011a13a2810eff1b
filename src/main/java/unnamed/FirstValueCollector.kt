/*
 * isSet, not a null check, marks the first value, so a null first value still counts and is never
 * replaced.
 */
package unnamed

/**
 * Collector that keeps the first value it gets in [ref] and ignores the ones after it.
 */
class FirstValueCollector(private val ref: ResultRef) : Collector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!ref.isSet) {
            ref.element = value
            ref.isSet = true
        }
    }
}

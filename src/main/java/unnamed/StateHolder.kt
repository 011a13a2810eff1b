/*
 * Holds one value; Volatile makes each write visible to the next read on any thread.
 */
package unnamed

/**
 * Holds a current state, which [setValue] replaces.
 */
class StateHolder {
    @Volatile
    private var state: Any? = null

    fun currentState(): Any? = state

    fun setValue(value: Any?) {
        state = value
    }
}

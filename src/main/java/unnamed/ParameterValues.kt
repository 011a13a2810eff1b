package unnamed

import org.koin.core.error.NoParameterFoundException

/**
 * Parameters holder
 *
 */
class ParameterValues(
        vararg val values: Any?
) {
    /**
     * Get parameter values
     *
     * @param i - value index
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getParameter(i: Int): T {
        // A negative i passes this check and fails on array access instead.
        if (values.size <= i) {
            throw NoParameterFoundException("Can't get parameter value #$i from $this")
        }
        // The cast is unchecked, so a wrong T fails where the value is used.
        return values[i] as T
    }
}

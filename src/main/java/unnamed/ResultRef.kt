/*
 * isSet tells a null value apart from no value at all.
 */
package unnamed

/**
 * Cell a suspended Flow.first keeps its value in; [isSet] tells whether a value came.
 */
class ResultRef {
    @JvmField
    var element: Any? = null

    @JvmField
    var isSet: Boolean = false
}

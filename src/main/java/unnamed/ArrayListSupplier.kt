/*
 * Builds a new BaseList from the captured array each time it is invoked.
 */
package unnamed

class ArrayListSupplier(val array: Array<Any?>) : (() -> BaseList) {
    override fun invoke(): BaseList {
        return BaseList(array)
    }
}

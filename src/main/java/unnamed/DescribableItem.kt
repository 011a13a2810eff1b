/*
 * An ItemBase whose string form is whatever describe returns.
 */
package unnamed

abstract class DescribableItem : ItemBase() {
    abstract fun describe(): String

    override fun toString(): String {
        return describe()
    }
}

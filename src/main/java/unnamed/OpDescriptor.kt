/*
 * Abstract operation run through perform, printed as its simple class name plus a hex address.
 */
package unnamed

abstract class OpDescriptor {
    override fun toString(): String {
        return javaClass.simpleName + "@" + NavigationUtils.hexAddress(this)
    }

    abstract fun perform(affected: Any?): Any?
}

package unnamed

abstract class OpDescriptor {
    override fun toString(): String {
        return javaClass.simpleName + "@" + NavigationUtils.identityHash(this)
    }

    /**
     * Receives the affected object and returns a result; either may be null.
     */
    abstract fun perform(affected: Any?): Any?
}

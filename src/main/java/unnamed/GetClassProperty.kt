package unnamed

object GetClassProperty : PropertyReference() {
    /**
     * Returns the runtime Java class. A null receiver throws on the cast.
     */
    override fun get(receiver: Any?) = (receiver as Any).javaClass
}

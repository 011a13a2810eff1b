package unnamed

class SelfValueHolder(private val source: SelfValue): StateNode {
    override fun self(): SelfValue = source
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Reports invalid for every source.
     */
    override fun isValid(): Boolean {
        return false
    }
}

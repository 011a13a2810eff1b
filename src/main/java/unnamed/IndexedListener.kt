package unnamed

interface IndexedListener {
    /**
     * The index and the listener are set separately, and this interface fixes no order for the two
     * calls.
     */
    var index: Int

    fun setListener(listener: IndexedHeap<*>?)
}

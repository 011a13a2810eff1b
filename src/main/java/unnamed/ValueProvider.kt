package unnamed

interface ValueProvider {
    /**
     * Single-method contract returning a wo on each call.
     */
    fun provideValue(): wo
}

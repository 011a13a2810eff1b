package unnamed

interface ValueProvider {
    /**
     * Single-method contract returning a ProvidedValue on each call.
     */
    fun provideValue(): ProvidedValue
}

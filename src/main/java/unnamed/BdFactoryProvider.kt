package unnamed

/**
 * Ignores scope and parameters; every call builds a new TypefaceTextView.
 */
object TypefaceTextViewFactory : Function2<DefinitionScope, FactoryParameters, TypefaceTextView> {
    override fun invoke(scope: DefinitionScope, parameters: FactoryParameters): TypefaceTextView =
        TypefaceTextView()
}

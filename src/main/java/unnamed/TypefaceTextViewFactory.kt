/*
 * A Koin factory that resolves no dependency, so this definition never fails because a binding is
 * missing.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores scope and parameters; every call builds a new TypefaceTextView.
 */
object TypefaceTextViewFactory : Function2<Scope, ParametersHolder, TypefaceTextView> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TypefaceTextView =
        TypefaceTextView()
}

package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores parametersHolder and builds the provider around the SessionManager taken from the scope.
 */
object SharedPrefsValueProviderFactory : Lambda<SharedPrefsValueProvider>(2), Function2<Scope, ParametersHolder, SharedPrefsValueProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPrefsValueProvider {
        return SharedPrefsValueProvider(
            scope.get()
        )
    }
}

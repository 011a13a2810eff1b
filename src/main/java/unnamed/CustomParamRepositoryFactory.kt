/*
 * Builds the repository implementation for Koin. Its single constructor argument is resolved from
 * the scope by type, and the parameters holder is ignored.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the custom parameter repository over the store in scope.
 */
object CustomParamRepositoryFactory : Function2<Scope, ParametersHolder, CustomParamRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomParamRepositoryImpl =
        CustomParamRepositoryImpl(scope.get())
}

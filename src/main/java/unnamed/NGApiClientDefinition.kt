/*
 * Because each call runs the NGApiClient constructor, the system property is read again at every
 * resolution.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NGApiClientDefinition : (Scope, ParametersHolder) -> NGApiClient {
    /**
     * Ignores scope and parameters, and every call builds a new NGApiClient on its default base
     * URL.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NGApiClient = NGApiClient()
}

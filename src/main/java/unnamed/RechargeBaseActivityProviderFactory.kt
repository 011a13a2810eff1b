/*
 * Koin definition that reads its two parameters by position, so callers must pass the activity
 * first and the fragment second, or a cast fails.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RechargeBaseActivityProviderFactory : Function2<Scope, ParametersHolder, RechargeBaseActivityProvider> {
    /**
     * Builds the provider from the two injection parameters: the host activity and the fragment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RechargeBaseActivityProvider =
        RechargeBaseActivityProvider(parameters[0], parameters[1])
}

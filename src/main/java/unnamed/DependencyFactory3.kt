package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DependencyFactory3 : Function2<Scope, ParametersHolder, FragmentHolder> {
    /**
     * Builds the FragmentHolder from the first injection parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentHolder = FragmentHolder(parameters[0])
}

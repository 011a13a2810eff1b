/*
 * A Koin factory that gives each new TrafficCardViewHolder its single dependency, taken from the
 * calling scope by the constructor's parameter type.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TrafficCardViewHolderFactory : Function2<Scope, ParametersHolder, TrafficCardViewHolder> {
    /**
     * Only the typeface helper is injected; parameters are never used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrafficCardViewHolder {
        return TrafficCardViewHolder(
            scope.get()
        )
    }
}

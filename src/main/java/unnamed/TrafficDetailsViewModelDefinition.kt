/*
 * Koin calls this object to build a TrafficDetailsViewModel, and each get() infers its type from
 * the constructor parameter in its position.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TrafficDetailsViewModelDefinition : Function2<Scope, ParametersHolder, TrafficDetailsViewModel> {
    /**
     * The three constructor arguments are each resolved from the scope by type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = TrafficDetailsViewModel(p1.get(), p1.get(), p1.get())
}

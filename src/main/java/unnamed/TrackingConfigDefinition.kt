/*
 * Each resolution returns whatever config the registrar's app context exposes at that moment.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public class TrackingConfigDefinition constructor(
    private val owner: ModuleRegistrar
) : Function2<Scope, ParametersHolder, TrackingConfig> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingConfig {
        // Delegates to the registrar's module; scope and parameters are unused.
        return owner.appContext.config
    }
}

/*
 * A Koin definition handing out the Android context held by the registrar's app context, read anew
 * each time it is resolved.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores scope and parameters. It builds from the registrar's module source on every call.
 */
class ContextDefinition(private val module: ModuleRegistrar) : Lambda<Context>(2), Function2<Scope, ParametersHolder, Context> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Context {
        return module.appContext.context
    }
}

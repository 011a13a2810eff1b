/*
 * Koin definition for a ReportSink, built as both a Lambda of arity two and a Function2, so it can
 * be called with a scope and parameters.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ReportSinkDefinition(val owner: ModuleRegistrar) : Lambda<ReportSink>(2), Function2<Scope, ParametersHolder, ReportSink> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportSink {
        // The logger is the one of the owner's module, not one resolved from the scope passed
        // in; parameters are ignored.
        val logger = owner.appContext.logger
        return logger
    }

}

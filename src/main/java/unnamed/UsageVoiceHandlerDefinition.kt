package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UsageVoiceHandlerDefinition : Lambda<UsageVoiceHandler>(2),
    Function2<Scope, ParametersHolder, UsageVoiceHandler> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UsageVoiceHandler {
        // Each call builds a new UsageVoiceHandler from the scope's ApiClient and the two
        // getInstance results. The parameters are not used.
        return UsageVoiceHandler(
            scope.get(),
            DispatcherProvider.getInstance(),
            MainThread.getInstance()
        )
    }
}

package unnamed

import kotlin.jvm.internal.Lambda

object ViewModelFactory : Lambda<UsageVoiceHandler>(2),
    Function2<Scope, DefinitionParameters, UsageVoiceHandler> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UsageVoiceHandler {
        // Each call builds a new UsageVoiceHandler from the scope's UsageRepository and the two
        // getInstance results. The parameters are not used.
        return UsageVoiceHandler(
            scope.get<UsageRepository>(),
            DispatcherProvider.getInstance(),
            MainThread.getInstance()
        )
    }
}

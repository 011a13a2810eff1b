/*
 * Koin definition object producing GetUsageVoiceUseCase instances.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Lambda is given arity 2 to match the two arguments invoke takes; being an object, one instance
 * serves every resolution.
 */
object GetUsageVoiceUseCaseDefinition : Lambda<GetUsageVoiceUseCase>(2),
    Function2<Scope, ParametersHolder, GetUsageVoiceUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetUsageVoiceUseCase {
        // Each call builds a new GetUsageVoiceUseCase from the scope's ApiClient and the two
        // getInstance results. The parameters are not used.
        return GetUsageVoiceUseCase(
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }
}

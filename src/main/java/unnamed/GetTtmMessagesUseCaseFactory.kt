/*
 * Koin definition function for GetTtmMessagesUseCase, also reachable as one shared instance
 * through the companion.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public class GetTtmMessagesUseCaseFactory : Function2<Scope, ParametersHolder, GetTtmMessagesUseCase> {

    /**
     * The parameters holder is ignored; only the repository comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTtmMessagesUseCase {
        // Builds a new GetTtmMessagesUseCase per call from the repository and the two shared
        // thread instances.
        return GetTtmMessagesUseCase(
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }

    companion object {
        /**
         * JvmField exposes this as a static field for Java callers.
         */
        @JvmField
        val instance = GetTtmMessagesUseCaseFactory()
    }
}

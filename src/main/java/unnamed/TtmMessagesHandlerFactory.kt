package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

public class TtmMessagesHandlerFactory : Function2<Scope, ParametersHolder, TtmMessagesHandler> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TtmMessagesHandler {
        // Builds a new TtmMessagesHandler per call from the repository and the two shared
        // thread instances.
        return TtmMessagesHandler(
            scope.get(),
            JobExecutor.getInstance(),
            MainThread.getInstance()
        )
    }

    companion object {
        @JvmField
        val instance = TtmMessagesHandlerFactory()
    }
}

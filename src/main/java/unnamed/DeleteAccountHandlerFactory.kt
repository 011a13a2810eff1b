package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores parametersHolder. ApiClient comes from the scope; the executor and UI thread come from
 * getInstance().
 */
object DeleteAccountHandlerFactory : Lambda<DeleteAccountHandler>(2), Function2<Scope, ParametersHolder, DeleteAccountHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountHandler {
        return DeleteAccountHandler(
            scope.get(),
            DispatcherProvider.getInstance(),
            MainThread.getInstance()
        )
    }
}

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Ignores parametersHolder. ApiClient comes from the scope; the executor and UI thread come from
 * getInstance().
 */
object DeleteAccountHandlerFactory : Lambda<DeleteAccountHandler>(2), Function2<Scope, ParametersHolder, DeleteAccountHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountHandler {
        return DeleteAccountHandler(
            scope.a(null, ApiClient::class, null) as ApiClient,
            JobExecutor.getInstance(),
            UiThread.getInstance()
        )
    }
}

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Ignores parametersHolder. ApiClient and SessionManager come from the scope. The executor and UI
 * thread come from getInstance().
 */
object ChangePasswordUseCaseFactory : Lambda<ChangePasswordUseCase>(2), Function2<Scope, ParametersHolder, ChangePasswordUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePasswordUseCase {
        return ChangePasswordUseCase(
            scope.a(null, ApiClient::class, null) as ApiClient,
            scope.a(null, SessionManager::class, null) as SessionManager,
            JobExecutor.getInstance(),
            UiThread.getInstance()
        )
    }
}

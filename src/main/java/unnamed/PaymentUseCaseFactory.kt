package unnamed

import org.koin.core.scope.Scope

/**
 * Koin definition for PaymentUseCase using the scoped ApiClient and shared thread instances;
 * params unused.
 */
object PaymentUseCaseFactory : (Scope, xv) -> Any {
    override fun invoke(scope: Scope, params: xv): Any =
        PaymentUseCase(scope.get<ApiClient>(), DispatcherProvider.getInstance(), MainThread.getInstance())
}

package unnamed

import org.koin.core.scope.Scope

/**
 * Koin definition creating a SubscriptionUseCase from the scope's ApiClient; definition parameters
 * are ignored.
 */
object SubscriptionUseCaseFactory : (Scope, xv) -> Any {
    override fun invoke(scope: Scope, params: xv): Any =
        SubscriptionUseCase(scope.get<ApiClient>())
}

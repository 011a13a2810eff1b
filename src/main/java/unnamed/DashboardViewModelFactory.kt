package unnamed

import org.koin.core.scope.Scope

/**
 * Koin definition building an OfferWebViewModel from three dependencies resolved in the scope;
 * parameters are ignored.
 */
object DashboardViewModelFactory : (Scope, xv) -> Any {
    override fun invoke(scope: Scope, params: xv): Any {
        return OfferWebViewModel(
            scope.get<OfferDataSource>(),
            scope.get<OfferUseCase>(),
            scope.get<WebViewUseCase>()
        )
    }
}

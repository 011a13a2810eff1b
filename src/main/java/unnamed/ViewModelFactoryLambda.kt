package unnamed

object ViewModelFactoryLambda : Function2<Scope, xv, DashboardRouteHandler> {

    /**
     * Builds the handler from the DashboardRoute in scope; the second argument is ignored.
     */
    override fun invoke(scope: Scope, it: xv): DashboardRouteHandler {
        val route: DashboardRoute = scope.get()
        return DashboardRouteHandler(route)
    }
}

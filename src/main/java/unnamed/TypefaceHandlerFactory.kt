package unnamed

object TypefaceHandlerFactory : Function2<Scope, xv, TypefaceHandler> {

    /**
     * Wraps the TypefaceView from the scope; the second argument is ignored.
     */
    override fun invoke(scope: Scope, it: xv): TypefaceHandler {
        return TypefaceHandler(scope.get<TypefaceView>())
    }
}

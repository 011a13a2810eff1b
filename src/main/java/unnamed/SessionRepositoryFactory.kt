package unnamed

/**
 * Resolves both constructor arguments from the scope by their inferred types.
 */
object SessionRepositoryFactory : Function2<Scope, ParametersHolder, SessionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRepository {
        return SessionRepository(
            scope.get(),
            scope.get()
        )
    }
}

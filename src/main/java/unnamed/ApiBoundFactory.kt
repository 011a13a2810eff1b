package unnamed

/**
 * Builds ApiBoundUseCase with its one dependency taken from the scope.
 */
object ApiBoundFactory : Function2<Scope, ParametersHolder, ApiBoundUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
            ApiBoundUseCase(p1.get())
}

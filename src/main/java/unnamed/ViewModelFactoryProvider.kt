package unnamed

object MyopenDeletePlannedUseCaseFactory :
    Function2<DefinitionScope, FactoryParameters, MyopenDeletePlannedUseCase> {
    /**
     * The repository comes from the scope on each call; parameters are unused and session and
     * settings come from getInstance().
     */
    override fun invoke(scope: DefinitionScope, parameters: FactoryParameters): MyopenDeletePlannedUseCase {
        val repository = scope.get(null, MyopenRepository::class, null) as MyopenRepository
        return MyopenDeletePlannedUseCase(repository, UserSession.getInstance(), AppSettings.getInstance())
    }
}

package unnamed

/**
 * Each call builds a new use case over the resolved Repository and the shared session and
 * preferences stores.
 */
internal val RepositoryFactory2: uh1.(xv) -> GetTtmTicketsUseCase = {
    GetTtmTicketsUseCase(a(null, Repository::class, null), SessionStore.instance, PreferencesStore.instance)
}

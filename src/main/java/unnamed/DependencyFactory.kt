package unnamed

/**
 * Builds a DataGateway from the provided context and three stores resolved from the scope.
 */
val ComponentOwner.dep: Scope.(DefinitionParameters) -> DataGateway
    get() = {
        val context = provider.provideValue()
        val preferenceStore = get<PreferenceStore2>()
        val sessionStore = get<SessionStore>()
        val tokenStore = get<TokenStore>()
        DataGateway(context, preferenceStore, sessionStore, tokenStore)
    }

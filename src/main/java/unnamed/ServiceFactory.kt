package unnamed

import org.koin.dsl.module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each lookup builds a new SharedPreferencesGetter over the resolved SessionManager.
 */
val sharedPreferencesGetterModule = module {
    factory {
        SharedPreferencesGetter(get<SessionManager>())
    }
}

/**
 * Parameters are ignored, and the client is resolved from the scope by type alone.
 */
val getGenericWebViewUrlUseCaseDefinition: (Scope, ParametersHolder) -> GetGenericWebViewUrlUseCase = { scope, _ ->
    GetGenericWebViewUrlUseCase(
        scope.get()
    )
}

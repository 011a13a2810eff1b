package unnamed

import org.koin.dsl.module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each lookup builds a new GetLastSelectedOfferUseCase over the resolved SessionManager.
 */
val getLastSelectedOfferUseCaseModule = module {
    factory {
        GetLastSelectedOfferUseCase(get<SessionManager>())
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

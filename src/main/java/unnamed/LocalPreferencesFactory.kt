package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [LocalPreferences] from the shared preferences repository.
 */
val LocalPreferencesFactory: Scope.(DefinitionParameters) -> LocalPreferences = {
    LocalPreferences(get()) }

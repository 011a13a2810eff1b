package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates the [PreferencesStore] over the app's shared preferences.
 */
val LocalPreferencesFactory: Scope.(ParametersHolder) -> SessionManager = {
    PreferencesStore(get()) }

/*
 * Returns the private preferences file of the Android context held by the Koin scope. The system
 * keeps one instance per file name, so every call gets the same object.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the app's preferences file, JALLETEC_SHARED_PREFS, where the session is kept.
 */
object SharedPreferencesFactory : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        scope.androidContext().getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
}

/*
 * Koin calls this definition each time TrackingPreferences is requested, and it passes the
 * constructor the Android Context from the same scope.
 */
package unnamed

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TrackingPreferencesDefinition : Function2<Scope, ParametersHolder, TrackingPreferences> {

    /**
     * Builds the tracking preferences from the Context in scope; the second argument is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TrackingPreferences {
        val context: Context = scope.get()
        return TrackingPreferences(context)
    }
}

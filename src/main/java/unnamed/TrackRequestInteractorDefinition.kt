/*
 * One shared object serves every resolution. Extending Lambda with arity two makes it a Kotlin
 * function value as well as a Function2.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TrackRequestInteractorDefinition : Lambda<TrackRequestInteractor>(2),
    Function2<Scope, ParametersHolder, TrackRequestInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TrackRequestInteractor {
        // Builds a new TrackRequestInteractor from the scope's TrackRequestRepository and ignores the
        // parameters.
        return TrackRequestInteractor(
            scope.get()
        )
    }
}

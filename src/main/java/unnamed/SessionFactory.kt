package unnamed

import kotlin.jvm.internal.Lambda

object SessionFactory : Lambda<TrackRequestInteractor>(2),
    Function2<Scope, DefinitionParameters, TrackRequestInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): TrackRequestInteractor {
        // Builds a new TrackRequestInteractor from the scope's ValueManager and ignores the
        // parameters.
        return TrackRequestInteractor(
            scope.get<ValueManager>()
        )
    }
}

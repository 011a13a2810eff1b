package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores parametersHolder; the cast throws if the scope yields anything other than a
 * TrackRequestDao.
 */
object TrackRequestRepositoryFactory : Lambda<TrackRequestRepositoryImpl>(2), Function2<Scope, ParametersHolder, TrackRequestRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrackRequestRepositoryImpl {
        return TrackRequestRepositoryImpl(
            scope.get()
        )
    }
}

/*
 * Koin definition that creates a ResponseFetcher of DataTrack using the OkHttpClient resolved from
 * the scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SyncPostRequestsDataSourceFactory : Function2<Scope, ParametersHolder, ResponseFetcher<DataTrack>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ResponseFetcher<DataTrack>(
            okHttpClient = scope.get(),
        )
}

/*
 * Each call creates a new OkHttpClient with OkHttp's defaults, so clients built separately share
 * no connection pool or dispatcher.
 */
package unnamed

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the HTTP client the tracked requests are sent with.
 */
object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient = OkHttpClient()
}

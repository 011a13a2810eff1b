/*
 * Registers the data-layer singletons when Koin runs this object as a module declaration block.
 * Each binding comes from its own factory and is created once, on first request.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

object DataModuleDefinition : Lambda<Unit>(1), (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<SharedPreferences>(definition = SharedPreferencesFactory)
        module.single<SessionManager>(definition = LocalPreferencesFactory)
        module.single<Repository>(definition = RepositoryDelegateDefinition.instance)
        module.single<NGApiClient>(definition = NGApiClientDefinition)
        // ApiService is served by the resolved ApiClient instance, so no separate object is built
        // for it.
        module.single<ApiService> { get<ApiClient>() }
        module.single<NgApiRepository>(definition = repositoryBindingFactory)
        module.single<DeviceIdProvider>(definition = DeviceIdFactory)
    }
}

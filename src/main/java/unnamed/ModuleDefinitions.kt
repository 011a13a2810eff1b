package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ModuleDefinitions {

    /**
     * Both modules are built when this object is first loaded, dataModule before viewModelModule.
     */
    @JvmField
    val dataModule: DiModule = ModuleDsl.module(DataModuleDefinition)

    @JvmField
    val viewModelModule: DiModule = ModuleDsl.module(ViewModelModuleDefinition)

    object DataModuleDefinition : Lambda<Unit>(1), Function1<DiModule, Unit> {

        override fun invoke(moduleBuilder: DiModule) {
            with(moduleBuilder) {
                // Each entry is keyed by the class given, not by the factory's name, so lookups
                // must use that class.
                Registry.save(scope, Definition(scope, ValueEncoder::class, TrackRequestRepositoryFactory, 1, makeOptions(false)))
                Registry.save(scope, Definition(scope, CustomParamRepository::class, CustomParamRepositoryFactory, 1, makeOptions(false)))
                Registry.save(scope, Definition(scope, SessionStorage::class, SessionStorageFactory, 1, makeOptions(false)))
                Registry.save(scope, Definition(scope, SerializableProvider::class, SyncPostRequestsDataSourceFactory, 1, makeOptions(false)))
            }
        }
    }

    object ViewModelModuleDefinition : Lambda<Unit>(1), Function1<DiModule, Unit> {

        override fun invoke(moduleBuilder: DiModule) {
            with(moduleBuilder) {
                // The first two entries pass 1 and the rest pass 2, like the data module's values;
                // keep each value with its type when reordering.
                Registry.save(scope, Definition(scope, TrackingPreferences::class, ViewModelFactoryLambda, 1, makeOptions(false)))
                Registry.save(scope, Definition(scope, EventSink::class, RemoteServiceFactory, 1, makeOptions(false)))
                Registry.save(scope, Definition(scope, TrackingUseCase::class, TrackingUseCaseFactory, 2, makeOptions(false)))
                Registry.save(scope, Definition(scope, TrackRequestInteractor::class, SessionFactory, 2, makeOptions(false)))
                Registry.save(scope, Definition(scope, RequestUseCase::class, SessionRepositoryFactory, 2, makeOptions(false)))
                Registry.save(scope, Definition(scope, TrackSyncUseCase::class, TrackSyncUseCaseFactory, 2, makeOptions(false)))
                Registry.save(scope, Definition(scope, PostRequestsUseCase::class, ServicesFactory, 2, makeOptions(false)))
                Registry.save(scope, Definition(scope, TrackRequestLoader::class, TrackRequestLoaderFactory, 2, makeOptions(false)))
            }
        }
    }
}

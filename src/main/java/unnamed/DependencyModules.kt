package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new instance and no state is shared
 * between consumers. Resolution happens lazily, when get() runs. A missing or mistyped definition
 * therefore surfaces as a Koin resolution exception at injection time, not at startup.
 */
val module : Module = module {

    factory(definition = SyncServiceFactory)

    // Each handler below resolves only the client, or the client and the session; the thread
    // executor and the post-execution thread are the shared instances.
    factory(definition = SimpleUseCaseFactory)

    factory(definition = LogoutUseCaseFactory)

    factory { SaveShowTutorialUseCase(get()) }

    factory(definition = DeleteAccountHandlerFactory)

    factory(definition = RecoveryUseCaseFactory.instance)

    factory(definition = ContentFactory)

    factory { RegistrationUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    includes(environmentModule)

    factory(definition = ViewModelFactory)

    factory(definition = DependencyFactory3)

    factory(definition = ChangePasswordUseCaseFactory)

    factory { SetAccountInfoUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = setAccountPrivacyFlagsUseCaseFactory)

    factory(definition = SessionTrackingFactory)

    factory(definition = GetDealersUseCaseFactory)

    factory(definition = ApiRepositoryFactory2)

    factory(definition = remove_offerUseCaseFactory)

    factory { GetSimOptionsUseCase2(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory { IpTrafficUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = renewVoucherUseCaseFactory)

    includes(multiSelectModule)

    factory { GetAccountDataUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    includes(viewModelModule)

    factory(definition = satispayChargeStatusUseCaseFactory)

    factory(definition = remove_planUseCaseFactory)

    factory(definition = GetSIMCreditUseCaseFactory)

    factory(definition = ApiRepositoryFactory)

    factory { ApiStringUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = MyopenDeletePlannedUseCaseFactory)

    factory(definition = getTtmTicketsUseCaseFactory)

    factory { GetParentalControlUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory { GetInvoicePdfUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = ConsumptionDefinition.instance)

    // The session use cases below all read and write the one SessionManager single.
    factory(definition = SharedPrefsValueProviderFactory)

    factory { SaveLastSelectedOfferUseCase(get()) }

    factory(definition = sharedPrefsSetterFactory)

    factory(definition = HandlerFactory)

    factory(definition = TypefaceHandlerFactory)

    factory(definition = ConfigFactory)

    factory(definition = GetKeepLoggedInUseCaseFactory)

    factory(definition = SharePrefFactory)

    includes(sessionModule)

    factory { DeleteLastSelectedOfferUseCase(get()) }

    includes(simWidgetModule)

    factory { SessionPairFactory(get()) }

    factory(definition = ApiBoundFactory)

    factory(definition = serviceFactory)

    factory(definition = SubscriptionUseCaseFactory)

    factory { GetToolkitWebViewUrlUseCase(get()) }

    factory(definition = GenericWebViewUseCaseFactory)

    // The traffic data mappers.
    factory(definition = TypefaceTextViewFactory)

    factory(definition = DefaultFactory)

    factory { TypefaceHelper() }

    factory { TypefaceRecyclerAdapter() }

    factory { TypefaceView() }

    factory(definition = simTrafficResultMapperFactory)

    factory(definition = TrafficCardViewHolderFactory)

}

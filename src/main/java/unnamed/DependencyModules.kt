package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new instance and no state is shared
 * between consumers. Resolution happens lazily, when get() runs. A missing or mistyped definition
 * therefore surfaces as a Koin resolution exception at injection time, not at startup.
 */
val module : Module = module {

    factory(definition = CheckVersioningUseCaseDefinition)

    // Each handler below resolves only the client, or the client and the session; the thread
    // executor and the post-execution thread are the shared instances.
    factory(definition = LoginHandlerDefinition)

    factory(definition = ProfileFactory2)

    factory { SaveShowTutorialUseCase(get()) }

    factory(definition = DeleteAccountHandlerFactory)

    factory(definition = OfferViewModelDefinition.instance)

    factory(definition = ContentFactory)

    factory { RegistrationUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    includes(environmentModule)

    factory(definition = GetUsageVoiceUseCaseDefinition)

    factory(definition = DependencyFactory3)

    factory(definition = ChangePasswordUseCaseFactory)

    factory { SetAccountInfoUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = privacyFlagsHandlerFactory)

    factory(definition = GetAllOffersUseCaseDefinition)

    factory(definition = GetDealersUseCaseFactory)

    factory(definition = ApiRepositoryFactory2)

    factory(definition = getSimOptionsUseCaseDefinition)

    factory { GetSimOptionsUseCase2(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory { IpTrafficUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = RenewVoucherViewModelFactory)

    includes(multiSelectModule)

    factory { GetAccountDataUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    includes(satispayUseCaseModule)

    factory(definition = RechargeViewModelFactory)

    factory(definition = remove_planUseCaseFactory)

    factory(definition = PaymentUseCaseFactory)

    factory(definition = ApiRepositoryFactory)

    factory { ApiStringUseCase(get(), get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = MyopenDeletePlannedUseCaseFactory)

    factory(definition = RepositoryFactory2)

    factory { GetParentalControlUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory { GetInvoicePdfUseCase(get(), DispatcherProvider.getInstance(), MainThread.getInstance()) }

    factory(definition = ConsumptionDefinition.instance)

    // The session use cases below all read and write the one SessionManager single.
    factory(definition = AlreadyShowedTutorialUseCaseDefinition)

    factory { SaveLastSelectedOfferUseCase(get()) }

    factory(definition = saveLogoutByAuthFailedUseCaseDefinition)

    factory(definition = HandlerFactory)

    factory(definition = IsLoggedOutByAuthFailedUseCaseDefinition)

    factory(definition = ConfigFactory)

    factory(definition = ProviderFactory)

    factory(definition = SaveShowTermConditionUseCaseDefinition)

    includes(getLastSelectedOfferUseCaseModule)

    factory { PreferencesClearer(get()) }

    includes(presenterFactoryModule)

    factory { GetSimWidgetUseCase(get()) }

    factory(definition = ApiBoundFactory)

    factory(definition = getGenericWebViewUrlUseCaseDefinition)

    factory(definition = GetRechargeWebViewUrlUseCaseDefinition)

    factory { GetToolkitWebViewUrlUseCase(get()) }

    factory(definition = GenericWebViewUseCaseFactory)

    // The traffic data mappers.
    factory(definition = TypefaceTextViewFactory)

    factory(definition = DefaultFactory)

    factory { GetSIMTrafficResultSet3DataMapper() }

    factory { TypefaceRecyclerAdapter() }

    factory { TypefaceView() }

    factory(definition = simTrafficResultMapperFactory)

    factory(definition = ProfileFactory)

}

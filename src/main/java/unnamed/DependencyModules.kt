/*
 * Registers use cases, mappers and view helpers as Koin factory definitions in one module and
 * pulls in five other modules with includes. Each entry is either a prebuilt definition value or
 * an inline lambda that fills the constructor with get() and, for the threading arguments, with
 * JobExecutor.getInstance() and MainThread.getInstance(). Nothing is built when the module loads;
 * each object is created when its type is requested.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every entry is a factory, so each request yields a fresh object, and any state meant to be
 * shared must live in the dependencies passed in.
 */
val factoryModule : Module = module {

    // A definition passed as a value has the same Scope-receiver shape as the inline lambdas
    // below, taking parameters and returning the instance.
    factory(definition = CheckVersioningUseCaseDefinition)

    // Each handler below resolves only the client, or the client and the session; the thread
    // executor and the post-execution thread are the shared instances.
    factory(definition = LoginUseCaseDefinition)

    factory(definition = LogoutUseCaseFactory)

    factory { SaveShowTutorialUseCase(get()) }

    factory(definition = DeleteAccountUseCaseFactory)

    factory(definition = RecoveryUseCaseFactory.instance)

    factory(definition = PasswordRecoveryUseCaseFactory)

    // Each get() is resolved by the declared type of the parameter in its position, and a type
    // with no loaded definition fails when this factory runs, not when the module loads.
    factory { RegistrationUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    // Lookups happen lazily, so entries above may use types from this included module even though
    // it is listed after them.
    includes(environmentModule)

    factory(definition = GetUsageVoiceUseCaseDefinition)

    factory(definition = RechargeBaseActivityProviderFactory)

    factory(definition = ChangePasswordUseCaseFactory)

    // Two get() calls are two separate lookups, one per parameter type.
    factory { SetAccountInfoUseCase(get(), get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory(definition = setAccountPrivacyFlagsUseCaseFactory)

    factory(definition = GetAllOffersUseCaseDefinition)

    factory(definition = GetDealersUseCaseFactory)

    factory(definition = GetPaymentInfoUseCaseFactory)

    factory(definition = getSimOptionsUseCaseDefinition)

    factory { GetPrepaidSimOptionsUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory { IpTrafficUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory(definition = renewVoucherUseCaseFactory)

    includes(simParamsModule)

    factory { GetAccountDataUseCase(get(), get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    includes(satispayUseCaseModule)

    factory(definition = satispayChargeStatusUseCaseFactory)

    factory(definition = simTrafficUseCaseFactory)

    factory(definition = GetSIMCreditUseCaseFactory)

    factory(definition = GetInvoiceListUseCaseFactory)

    factory { ApiStringUseCase(get(), get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory(definition = MyopenDeletePlannedUseCaseFactory)

    factory(definition = getTtmTicketsUseCaseFactory)

    factory { GetParentalControlUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory { GetInvoicePdfUseCase(get(), JobExecutor.getInstance(), MainThread.getInstance()) }

    factory(definition = GetTtmMessagesUseCaseFactory.instance)

    // The session use cases below all read and write the one SessionManager single.
    factory(definition = AlreadyShowedTutorialUseCaseDefinition)

    factory { SaveLastSelectedOfferUseCase(get()) }

    factory(definition = saveLogoutByAuthFailedUseCaseDefinition)

    factory(definition = GetLoginResponseUseCaseFactory)

    factory(definition = IsLoggedOutByAuthFailedUseCaseDefinition)

    factory(definition = AlreadyAcceptTermsConditionUseCaseFactory)

    factory(definition = GetKeepLoggedInUseCaseFactory)

    factory(definition = SaveShowTermConditionUseCaseDefinition)

    includes(getLastSelectedOfferUseCaseModule)

    factory { DeleteLastSelectedOfferUseCase(get()) }

    includes(simWidgetModule)

    factory { GetSimWidgetUseCase(get()) }

    factory(definition = ApiCallActionFactory)

    factory(definition = getGenericWebViewUrlUseCaseDefinition)

    factory(definition = GetRechargeWebViewUrlUseCaseDefinition)

    factory { GetToolkitWebViewUrlUseCase(get()) }

    factory(definition = GenericWebViewUseCaseFactory)

    // The traffic data mappers.
    factory(definition = TypefaceTextViewFactory)

    factory(definition = SimTrafficResultSetMapperFactory)

    // This mapper takes no arguments, and each consumer gets its own instance.
    factory { GetSIMTrafficResultSet3DataMapper() }

    factory { TypefaceRecyclerAdapter() }

    factory { TypefaceView() }

    factory(definition = simTrafficResultMapperFactory)

    factory(definition = TrafficCardViewHolderFactory)

}

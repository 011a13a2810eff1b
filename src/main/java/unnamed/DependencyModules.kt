package unnamed

import android.content.SharedPreferences
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new instance and no state is shared
 * between consumers. Resolution happens lazily, when get() runs. A missing or mistyped definition
 * therefore surfaces as a Koin resolution exception at injection time, not at startup.
 */
val module : Module = module {

    // The explicit type argument is required with a qualifier. The settings and data files are
    // both registered as SharedPreferences, and only the name tells them apart.
    factory { CheckVersioningUseCase(
            versioningGateway = get(),
            sharedPreferences = get<SharedPreferences>(
                    named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)
                )
        ) }

    // Building a LoginHandler resolves eighteen dependencies, and SyncHandler alone pulls in six
    // more. Because this is a factory, that whole graph is rebuilt on every injection.
    factory { LoginHandler(
            loginValidatorUseCase = get(),
            secretValidatorUseCase = get(),
            phoneNumberFormatterUseCase = get(),
            codeLocationUseCase = get(),
            codeConstantsUseCase = get(),
            sendLoginRequestUseCase = get(),
            sendPushFromCodeSyncUseCase = get(),
            getAccountDataSyncUseCase = get(),
            completeAuthenticationSyncUseCase = get(),
            secondFactorUseCase = get(),
            getTokenSyncUseCase = get(),
            saveEmailUseCase = get(),
            sessionPairFactory = get(),
            detectSdkUseCase = get(),
            detectSdkHandler = get(),
                syncHandler = get(),
                saveSdkFlagUseCase = get(),
                saveAuthOptionUseCase = get()
        ) }

    factory { PushHandler(
            createProcessPushUseCase = get(),
            confirmLoginUseCase = get(),
            sessionPairFactory = get(),
                sessionStorage = get()
        ) }

    // The named arguments bind by parameter name. Reordering them here changes nothing, but
    // renaming a constructor parameter breaks this definition at compile time.
    factory { SessionHandler(
            getForcedLoadSessionDataUseCase = get(),
            savePrivateProfileUseCase = get()
        ) }

    factory { DeleteAccountHandler(
            changeSecretUseCase = get(),
            sessionExpiredActionUseCase = get(),
            sessionActionHandler = get()
        ) }

    factory { RecoveryHandler(
            simpleUseCase = get(),
            emailValidatorUseCase = get(),
            phoneNumberValidatorUseCase = get(),
            getAccountDataIsHuaweiSyncUseCase = get(),
            getPushTokenUseCase = get(),
            checkPushAvailabilityUseCase = get(),
            startPushRetrieveUseCase = get(),
            recoveryUseCase = get(),
            getTokenSyncUseCase = get(),
            saveFromPasswordRecoveryRequestUseCase = get(),
            isVersionNewerThanLollipopUseCase = get(),
            recoveryIssueTrackingHandler = get()
        ) }

    factory { SecondaryRecoveryHandler(
            pushRecoveryUseCase = get(),
            recoveryUseCase = get(),
            startPushRetrieveUseCase = get(),
            getTokenSyncUseCase = get(),
            sendRegistrationTokenSyncUseCase = get(),
            codeValidatorUseCase = get()
        ) }

    // SecondaryHandler gets its own freshly built LoginHandler, with that handler's full
    // dependency graph. It is not the instance any screen or other handler holds.
    factory { SecondaryHandler(
            statusValidatorUseCase = get(),
            passwordValidatorUseCase = get(),
            confirmRequestUseCase = get(),
            saveFromPasswordRecoveryUseCase = get(),
            loginHandler = get()
        ) }

    factory { GetEnvironmentServerUseCase(
            getAccountDataServerSyncUseCase = get(),
            saveEnvironmentDataUseCase = get(),
            getServerFlagUseCase = get(),
            getAvailablePushTypeUseCase = get(),
            saveBaseEndpointUseCase = get(),
                getPushTokenUseCase = get()
        ) }

    factory { ConsumptionHandler(
            getSimDataUseCase = get(),
            getOffersUseCase = get(),
            getTypeExtPinUseCase = get(),
            setTypeExtPinUseCase = get(),
            getMyopenNoBlockUseCase = get(),
            getRechargeTagUseCase = get(),
            getForcedSessionDataUseCase = get(),
            saveForcedSessionDataSyncUseCase = get(),
            getClassicAuthUseCase = get(),
            getClassiconAuthUseCase = get(),
            getToolkitLink3WebViewUseCase = get()
        ) }

    factory { ChangePasswordUseCase(
            changePasswordRepository = get(),
            passwordValidatorUseCase = get()
        ) }

    factory { ChangeSecretUseCase(
            changeSecretRepository = get(),
            passwordValidatorUseCase = get(),
            secretValidatorUseCase = get()
    ) }

    factory { PrivacyFlagsHandler(
            clearPrivacyFlagsRepository = get(),
            setPrivacyFlagsRepository = get(),
            storageSharedPrefs = get<SharedPreferences>(
                    named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)
            )
    ) }

    factory { GetAllOffersUseCase(
            useCaseWrapper = get()
    ) }

    factory { GetDealersUseCase(
            repository = get()
    ) }

    factory { PaymentInfoHandler(
            paymentInfoUseCase = get(),
            secondaryPaymentUseCase = get()
    ) }

    factory { GetSimOptionsUseCase(
            simOptionsRepository = get()
    ) }

    factory { SimOptionsUseCase(
            simOptionsRepository = get()
    ) }

    factory { UsageHandler(
            usageV3UseCase = get(),
            usageV3MyopenFortiUseCase = get(),
            usageV4UseCase = get(),
            usageV5UseCase = get()
    ) }

    factory { RenewVoucherUseCase(
            renewVoucherRepository = get()
    ) }

    factory { SimParamsUseCase(
            usageRepository = get(),
            simTrafficUseCase = get()
    ) }

    factory { GetAccountDataUseCase(
            repository = get()
    ) }

    // SatispayHandler and PaymentInfoHandler each resolve their own secondaryPaymentUseCase
    // instance.
    factory { SatispayHandler(
            satispayChargeStatusUseCase = get(),
            satispayUseCase = get(),
            secondaryPaymentUseCase = get(),
            statusMapper = get()
    ) }

    factory { SatispayChargeStatusUseCase(
            satispayRepository = get()
    ) }

    factory { GetSimTrafficUseCase(
            simTrafficRepository = get()
    ) }

    // PaymentUseCase receives a new PaymentInfoHandler. State held there is not visible to
    // PaymentInfoHandler instances injected elsewhere.
    factory { PaymentUseCase(
            paymentRepository = get(),
            pollPaymentRepoUseCase = get(),
            paymentInfoHandler = get()
    ) }

    factory { GetInvoiceListUseCase(
            invoiceRepository = get()
    ) }

    factory { ApiStringUseCase(
            apiCallUseCase = get(),
            modelUtils = get()
    ) }

    factory { MyopenDeletePlannedUseCase(
            simTrafficRepository = get(),
            usageRepository = get()
    ) }

    factory { GetTtmTicketsUseCase(
            internetTicketsRepository = get()
    ) }

    factory { GetParentalControlUseCase(
            getParentalControlRepository = get()
    ) }

    factory { ParentalControlUseCase(
            parentalControlRepository = get(),
            parentalControlSettings = get()
    ) }

    factory { TtmMessagesHandler(
            textMessageMapper = get()
    ) }

    // This binding and SharedPrefsHandler read the data file, while SharedPrefsSetter writes
    // through the settings file. Switching a qualifier moves reads or writes to the other file
    // without any compile error.
    factory { SharedPrefsValueProvider(
            sharedPreferences = get<SharedPreferences>(
                    named(InjectionConstants.Companion.DATA_SHARED_PREFS_NAME)
            )
    ) }

    factory { SharedPrefsHandler(
            sharedPreferences = get<SharedPreferences>(
                    named(InjectionConstants.Companion.DATA_SHARED_PREFS_NAME)
            )
    ) }

    factory { SharedPrefsSetter(
            sharedPreferences = get<SharedPreferences>(
                    named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)
                )
    ) }

    factory { DeviceHandler(
            installationRepository = get()
    ) }

    factory { SyncHandler(
            checkDataNecessitySyncUseCase = get(),
            erroredPasswordEmailSyncUseCase = get(),
            pushTypeChangeRequestSyncUseCase = get(),
            synchronizationUseCase = get(),
            getForcedSessionDataSyncUseCase = get(),
            sessionTrackingHandler = get()
    ) }

    factory { SyncUseCase(
            installationHandler = get(),
            accountDataUseCase = get()
    ) }

    // These two getters are looked up by their own qualifiers, not through the unqualified
    // SharedPreferencesGetter factory below. Renaming either qualifier needs a matching named
    // definition, or this resolution fails.
    factory { ApplicationSettingsUseCase(
            getSettings = get<SharedPreferencesGetter>(named(InjectionConstants.SETTINGS_PREFS_GETTER)),
            getLoginData = get<SharedPreferencesGetter>(named(InjectionConstants.DATA_PREFS_GETTER)),
            applicationRepository = get()
    ) }

    // SatispayUseCase reads the settings file, not the data file. Values saved through
    // SharedPrefsHandler are not visible through this preferences instance.
    factory { SatispayUseCase(
            userRepository = get(),
            sharedPreferences = get<SharedPreferences>(named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)),
            enableSatispayUseCase = get(),
            installationRepository = get()
    ) }

    factory { ApplicationUseCase(
            applicationRepository = get()
    ) }

    factory { SatispayHandler2(
            driver = get()
    ) }

    factory { SimUseCase(
            simTrafficUseCase = get(),
            usageUseCase = get(),
            getUserInfoUseCase = get(),
            paymentHandler = get()
    ) }

    factory { HandlerSim(
            lineType = get()
    ) }

    // The unqualified SharedPreferencesGetter always wraps the settings file. Any consumer asking
    // for it without a qualifier reads settings, never the data file.
    factory { SharedPreferencesGetter(
            preferences = get<SharedPreferences>(
                named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)
            )
    ) }

    // The clearer is handed only the settings file. Keys in the data-named file are outside the
    // instance it receives.
    factory { PreferencesClearer(
            sharedPreferences = get<SharedPreferences>(
                named(InjectionConstants.Companion.SETTINGS_SHARED_PREFS_NAME)
            ),
            secretKeyGenerator = get(),
            clearHelper = get(),
            pushTokenProvider = get(),
            huaweiId = get()
            

        ) }

    factory { SaveSimWidgetUseCase(
            simWidgetRepository = get()
    ) }

    // SessionPairFactory takes no dependencies. LoginHandler and PushHandler each receive a
    // separate instance of it.
    factory { SessionPairFactory() }

    factory { ApiCallAction(
            apiCallUseCase = get()
    ) }

    factory { ApiHandler(
            apiCallUseCase = get(),
            apiCallAction = get()
    ) }

    factory { GetInvoiceHandler(
            getInvoiceListUseCase = get(),
            modelUtils = get()
    ) }

    factory { GetToolkitWebViewUrlUseCase(
            getSettingsUseCase = get(),
            getEnvironmentUseCase = get(),
            getSimOptionsUseCase = get()
    ) }

    factory { GenericWebViewUseCase(
            webLinksRepository = get()
    ) }

    factory { TypefaceTextView(
            helper = get()
    ) }

    factory { FontStyleHelper(
            context = get(),
            typefaceHelper = get()
    ) }

    factory { TypefaceHelper(
            typefaceAdapter = get()
    ) }

    factory { TypefaceRecyclerAdapter(
            typefaceHelper = get()
    ) }

    factory { HistoryDefinition(
            typefaceHelper = get()
    ) }

    factory { TypefaceAdapter(
            typefaceHelper = get()
    ) }

    factory { SimTrafficResultMapper(
            lineType = get()
    ) }

    factory { TrafficCardViewHolder(
            binding = get(),
            iconProvider = get(),
            colorRepository = get()
    ) }

    factory { TrafficHolder(
            simTrafficMapper = get(),
            iconFactory = get(),
            renewDialog = get(),
            sim = get(),
            context = get()
            
            
    ) }

    factory { TrafficHelper(
            getShortDateTimeMapper = get()
    ) }

    factory { PlanHandler(
            planUseCase = get(),
            selfieHandler = get()
    ) }

    factory { PlanUseCase(
            planRepository = get()
    ) }

}

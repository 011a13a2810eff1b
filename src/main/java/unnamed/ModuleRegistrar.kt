package unnamed

/**
 * Registrar modulare dei componenti Home.
 * Registra le definizioni dei componenti nel Registry.
 */
class ModuleRegistrar(
    private val module: AppContext
) : (ModuleBuilder) -> Unit {

    /**
     * Registers eight route definitions unconditionally, then exactly one HomeStateHandler
     * definition picked from the auth state read during this call.
     */
    override fun invoke(registrar: ModuleBuilder) {
        // DASHBOARD
        val dashboardFactory = DashboardFactory(this)
        val dashboardRegistry = registrar.registry
        // Every definition gets the same trailing arguments, 1 and startOptions(false); only the
        // route class and factory differ between entries.
        val dashboardDefinition = Definition(dashboardRegistry, DashboardRoute::class, dashboardFactory, 1, registrar.startOptions(false))
        Registry.register(dashboardRegistry, dashboardDefinition)

        // STATO SIM
        val simStatusFactory = SimStatusFactory(this)
        val simStatusRegistry = registrar.registry
        val simStatusDefinition = Definition(simStatusRegistry, SimStatusRoute::class, simStatusFactory, 1, registrar.startOptions(false))
        Registry.register(simStatusRegistry, simStatusDefinition)

        // RICARICA
        val rechargeFactory = RechargeFactory(this)
        val rechargeRegistry = registrar.registry
        val rechargeDefinition = Definition(rechargeRegistry, RechargeRoute::class, rechargeFactory, 1, registrar.startOptions(false))
        Registry.register(rechargeRegistry, rechargeDefinition)

        // CONSUMI
        val dataUsageFactory = DataUsageFactory
        // DataUsageFactory and NotificationsFactory are used as objects, not constructed with this
        // like the other factories.
        val dataUsageRegistry = registrar.registry
        val dataUsageDefinition = Definition(dataUsageRegistry, DataUsageRoute::class, dataUsageFactory, 1, registrar.startOptions(false))
        Registry.register(dataUsageRegistry, dataUsageDefinition)

        // PROFILO
        val profileFactory = ProfileFactory(this)
        val profileRegistry = registrar.registry
        val profileDefinition = Definition(profileRegistry, ProfileRoute::class, profileFactory, 1, registrar.startOptions(false))
        Registry.register(profileRegistry, profileDefinition)

        // FATTURAZIONE
        val billingFactory = ScopeInstanceFactory(this)
        val billingRegistry = registrar.registry
        val billingDefinition = Definition(billingRegistry, BillingRoute::class, billingFactory, 1, registrar.startOptions(false))
        Registry.register(billingRegistry, billingDefinition)

        // SETTINGS
        val settingsFactory = ScopedFactory2(this)
        val settingsRegistry = registrar.registry
        val settingsDefinition = Definition(settingsRegistry, SettingsRoute::class, settingsFactory, 1, registrar.startOptions(false))
        Registry.register(settingsRegistry, settingsDefinition)

        // NOTIFICATIONS
        val notificationsFactory = NotificationsFactory
        val notificationsRegistry = registrar.registry
        val notificationsDefinition = Definition(notificationsRegistry, NotificationsRoute::class, notificationsFactory, 1, registrar.startOptions(false))
        Registry.register(notificationsRegistry, notificationsDefinition)

        // Branch order matters: the onboarded check must come first, or logged-in onboarded users
        // would fall into the second branch and get LoggedOutHome.
        if (module.authState().isLoggedIn() && module.authState().isOnboarded()) {
            // USER IS LOGGED IN AND ONBOARDED
            val loggedInHome = LoggedInHome
            val loggedInRegistry = registrar.registry
            // All three branches register under HomeStateHandler::class, so exactly one home
            // handler exists per call; later auth changes are not reflected here.
            val loggedInDefinition = Definition(loggedInRegistry, HomeStateHandler::class, loggedInHome, 1, registrar.startOptions(false))
            Registry.register(loggedInRegistry, loggedInDefinition)
        } else if (module.authState().isLoggedIn()) {
            // USER IS LOGGED IN BUT NOT ONBOARDED
            val loggedOutHome = LoggedOutHome
            val loggedOutRegistry = registrar.registry
            val loggedOutDefinition = Definition(loggedOutRegistry, HomeStateHandler::class, loggedOutHome, 1, registrar.startOptions(false))
            Registry.register(loggedOutRegistry, loggedOutDefinition)
        } else {
            // USER IS NOT LOGGED IN
            val onboardedHome = OnboardingHome
            val onboardedRegistry = registrar.registry
            val onboardedDefinition = Definition(onboardedRegistry, HomeStateHandler::class, onboardedHome, 1, registrar.startOptions(false))
            Registry.register(onboardedRegistry, onboardedDefinition)
        }
    }
}

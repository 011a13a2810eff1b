/*
 * Fills a Koin module with the app's view model definitions. Most entries either build the view
 * model in a lambda, where get() resolves each constructor argument from the graph, or pass a
 * prebuilt definition object. Other groups come in through includes or through
 * versioningViewModelModule, and one ApiClient singleton is added last.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import com.jalletec.android.my130.view.configmessage.ConfigMessagesViewModel
import com.jalletec.android.domain.entities.RecoveryType
import org.koin.core.parameter.parametersOf

/**
 * Main App Module: registers the view models and one single definition.
 */
object AppModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each get() resolves one constructor argument by its type, and this happens when the view
        // model is created, not when the module is loaded.
        module.viewModel<ConfigMessagesViewModel> { ConfigMessagesViewModel(get()) }
        module.viewModel<TutorialViewModel>(definition = TutorialViewModelDefinition)
        module.viewModel<OfferWebViewModel>(definition = OfferWebViewModelDefinition)
        module.viewModel<ServicesViewModel>(definition = ServicesViewModelDefinition)
        module.viewModel<SimWidgetViewModel>(definition = SimWidgetViewModelDefinition)
        module.viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
        module.viewModel<RechargeViewModel>(definition = RechargeViewModelDefinition.INSTANCE)
        module.viewModel<AccountPrivacyViewModel>(definition = AccountPrivacyViewModelDefinition)
        module.viewModel<ManageAccountViewModel>(definition = ManageAccountViewModelDefinition)
        module.viewModel<SimOptionsViewModel>(definition = SimOptionsViewModelDefinition)
        module.viewModel<TrafficDetailsViewModel>(definition = TrafficDetailsViewModelDefinition)
        module.viewModel<InvoiceUrlViewModel>(definition = InvoiceUrlViewModelDefinition)
        // This same module is passed in directly rather than merged in through includes.
        versioningViewModelModule(module)
        module.viewModel<ParentalControlViewModel>(definition = ParentalViewModelFactory.instance)
        module.viewModel<StoresViewModel>(definition = StoresViewModelDefinition.instance)
        // includes merges another module's definitions into this one; a new
        // InvoicesViewModelModule is built here only to read its invoicesViewModel property.
        module.includes(InvoicesViewModelModule().invoicesViewModel)
        module.viewModel<DealersViewModel> { DealersViewModel(get()) }
        module.viewModel<TicketDetailsViewModel> { TicketDetailsViewModel(get(), get()) }
        module.viewModel<AuthViewModel>(definition = AuthViewModelDefinition)
        module.viewModel<LoginViewModel>(definition = LoginViewModelDefinition.DEFINITION)
        // The two recovery use cases differ only by the recovery type they are built with.
        module.viewModel<RegistrationViewModel> {
            // Here get takes a lambda that hands the given RecoveryType to the resolved use case's
            // definition as a parameter.
            RegistrationViewModel(get(), get { parametersOf(RecoveryType.PIN) }, get { parametersOf(RecoveryType.CUSTOMER_NUMBER) })
        }
        module.includes(WebViewViewModelFactory)

        // Single: one ApiClient is created and shared by every component that resolves it.
        module.single<ApiClient> { ApiClient(androidContext().packageName) }
    }
}

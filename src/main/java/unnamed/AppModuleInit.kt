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
    override fun invoke(it: Module) {
        // Each view model is built through its definition and kept by the requesting owner's
        // view-model store, so owners do not share one instance.
        it.viewModel<ConfigMessagesViewModel> { ConfigMessagesViewModel(get()) }
        it.viewModel<TutorialViewModel>(definition = TutorialViewModelDefinition)
        it.viewModel<OfferWebViewModel>(definition = OfferWebViewModelDefinition)
        it.viewModel<ServicesViewModel>(definition = ServicesViewModelDefinition)
        it.viewModel<SimWidgetViewModel>(definition = SimWidgetViewModelDefinition)
        it.viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
        it.viewModel<RechargeViewModel>(definition = RechargeViewModelDefinition.INSTANCE)
        it.viewModel<AccountPrivacyViewModel>(definition = AccountPrivacyViewModelDefinition)
        it.viewModel<ManageAccountViewModel>(definition = ManageAccountViewModelDefinition)
        it.viewModel<SimOptionsViewModel>(definition = SimOptionsViewModelDefinition)
        it.viewModel<TrafficDetailsViewModel>(definition = TrafficDetailsViewModelDefinition)
        it.viewModel<InvoiceUrlViewModel>(definition = InvoiceUrlViewModelDefinition)
        dataViewModel(it)
        it.viewModel<ParentalControlViewModel>(definition = ParentalViewModelFactory.instance)
        it.viewModel<StoresViewModel>(definition = HistoryDefinition.instance)
        it.includes(InvoicesViewModelModule().invoicesViewModel)
        it.viewModel<DealersViewModel> { DealersViewModel(get()) }
        it.viewModel<TicketDetailsViewModel> { TicketDetailsViewModel(get(), get()) }
        it.viewModel<AuthViewModel>(definition = AuthViewModelDefinition)
        it.viewModel<LoginViewModel>(definition = LoginViewModelDefinition.DEFINITION)
        // The two recovery use cases differ only by the recovery type they are built with.
        it.viewModel<RegistrationViewModel> {
            RegistrationViewModel(get(), get { parametersOf(RecoveryType.PIN) }, get { parametersOf(RecoveryType.CUSTOMER_NUMBER) })
        }
        it.includes(WebViewViewModelFactory)

        // Single: one ApiClient is created and shared by every component that resolves it.
        it.single<ApiClient> { ApiClient(androidContext().packageName) }
    }
}

package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Main App Module: registers the view models, one single and one factory definition.
 */
object AppModuleInit : (Module) -> Unit {
    override fun invoke(it: Module) {
        // Each view model is built through its definition and kept by the requesting owner's
        // view-model store, so owners do not share one instance.
        it.viewModel<DataViewModel>(definition = DataViewModelDefinition)
        it.viewModel<TutorialViewModel>(definition = TutorialViewModelDefinition)
        it.viewModel<OfferWebViewModel>(definition = OfferWebViewModelDefinition)
        it.viewModel<ServicesViewModel>(definition = ServicesViewModelDefinition)
        it.viewModel<SimWidgetViewModel>(definition = SimWidgetViewModelDefinition)
        it.viewModel<AccountViewModel>(definition = AccountViewModelDefinition)
        it.viewModel<RechargeViewModel>(definition = RechargeViewModelDefinition)
        it.viewModel<AccountPrivacyViewModel>(definition = AccountPrivacyViewModelDefinition)
        it.viewModel<ManageAccountViewModel>(definition = ManageAccountViewModelDefinition)
        it.viewModel<SimOptionsViewModel>(definition = SimOptionsViewModelDefinition)
        it.viewModel<TrafficDetailsViewModel>(definition = TrafficDetailsViewModelDefinition)
        it.viewModel<InvoiceUrlViewModel>(definition = InvoiceUrlViewModelDefinition)
        it.viewModel<VersioningViewModel>(definition = VersioningViewModelDefinition)
        it.viewModel<ParentalViewModel>(definition = ParentalViewModelDefinition)
        it.viewModel<ProfileViewModel>(definition = ProfileViewModelDefinition)
        it.viewModel<InvoicesViewModel>(definition = InvoicesViewModelDefinition)
        it.viewModel<DashboardViewModel>(definition = DashboardViewModelDefinition)
        it.viewModel<TrafficViewModel>(definition = TrafficViewModelDefinition)
        it.viewModel<LoginViewModel>(definition = LoginViewModelDefinition)
        it.viewModel<SplashViewModel>(definition = SplashViewModelDefinition)
        it.viewModel<MainViewModel>(definition = MainViewModelDefinition)

        // Single: one LifecycleWatcher is created and shared by every component that resolves it.
        it.single<LifecycleWatcher>(definition = LifecycleWatcherDefinition)
        // Factory: a new LocalUseCase is created on every request.
        it.factory<LocalUseCase>(definition = LocalUseCaseDefinition)
    }
}

/*
 * Class holding a Koin module for the invoice view model.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class InvoicesViewModelModule {
    /**
     * Koin module that provides InvoicesViewModel, with its two constructor arguments resolved
     * by get().
     */
    val invoicesViewModel = module {
        // viewModel scopes each instance to its owner's ViewModel lifecycle.
        viewModel { InvoicesViewModel(get(), get()) }
    }
}

/*
 * Koin module declaring WebViewModel, built with a dependency resolved by get().
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val WebViewViewModelFactory = module {
    viewModel { WebViewModel(get()) }
}

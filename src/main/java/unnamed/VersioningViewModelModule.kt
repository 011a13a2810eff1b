/*
 * Registers VersioningViewModel as a Koin view model; each of the eight get() calls takes its type
 * from the matching constructor parameter and fails if that type has no definition.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Extension applied inside a Koin module. Each constructor argument is resolved by get() from the
 * definitions in scope.
 */
val versioningViewModelModule: Module.() -> Unit = {
    viewModel {
        VersioningViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

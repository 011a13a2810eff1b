/*
 * Koin module whose only entry is a factory for the widget-saving use case.
 */
package unnamed

import org.koin.dsl.module

val simWidgetModule = module {
    // Koin factory: each injection gets a fresh use case.
    factory { SaveSimWidgetUseCase(get()) }
}

package unnamed

import org.koin.dsl.module

/**
 * Each lookup builds a new SharedPreferencesGetter over the resolved SessionManager.
 */
val sessionModule = module {
    factory {
        SharedPreferencesGetter(get<SessionManager>())
    }
}

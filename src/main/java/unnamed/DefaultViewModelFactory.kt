/*
 * Lets ViewModelProvider create view models through a Koin scope. create resolves an instance
 * using the qualifier, class and parameters captured when the factory was built.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The opt-in is required because ViewModelParameter is Koin internal API.
 */
@OptIn(KoinInternalApi::class)
class DefaultViewModelFactory(private val scope: Scope, private val parameters: ViewModelParameter<*>) : ViewModelProvider.Factory {
    /**
     * clazz is not consulted; parameters decides the type. The cast is unchecked, so a mismatch
     * fails where T is used.
     */
    override fun <T : ViewModel> create(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return scope.get<Any>(
                qualifier = parameters.qualifier,
                clazz = parameters.clazz,
                parameters = parameters.parameters
        ) as T
    }
}

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class ComponentViewModelFactory(private val factory: Scope, private val provider: ViewModelParameter<*>) : ViewModelProvider.Factory {
    /**
     * clazz is not consulted; provider decides the type. The cast is unchecked, so a mismatch
     * fails where T is used.
     */
    override fun <T : ViewModel> create(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.get<Any>(
                qualifier = provider.qualifier,
                clazz = provider.clazz,
                parameters = provider.parameters
        ) as T
    }
}

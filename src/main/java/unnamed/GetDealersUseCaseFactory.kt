package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object GetDealersUseCaseFactory : Lambda<Any?>(2), Function2<DiScope, DefinitionArgs, Any?> {
    override fun invoke(scope: DiScope, parametersHolder: DefinitionArgs): Any? {
        // Only ApiClient comes from the scope; the session and preferences come from process-wide
        // getInstance calls.
        val apiClient: ApiClient = scope.get(null, ApiClient::class, null) as ApiClient
        val userSession: UserSession = UserSession.getInstance()
        val preferences: Preferences = PreferencesProvider.getInstance()
        return GetDealersUseCase(apiClient, userSession, preferences)
    }

}

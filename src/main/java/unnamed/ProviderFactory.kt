package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ProviderFactory : Lambda<Any?>(2), Function2<DiScope, DefinitionArgs, Any?> {
    override fun invoke(scope: DiScope, parametersHolder: DefinitionArgs): Any? {
        // Builds a new SessionProvider on every call, from the SessionManager in the scope.
        return SessionProvider(scope.get(null, SessionManager::class, null) as SessionManager)
    }

}

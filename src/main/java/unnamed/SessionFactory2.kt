package unnamed

import org.koin.core.scope.Scope

/**
 * Builds a SessionHandler from the owner's provided value and the scoped SessionStore; params are
 * ignored.
 */
class SessionFactory2(val owner: ComponentOwner) : (Scope, xv) -> SessionHandler {
    override fun invoke(scope: Scope, params: xv): SessionHandler {
        return SessionHandler(owner.owner.provideValue(), scope.get<SessionStore>())
    }

}

package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScopedClientFactory(val owner: ModuleRegistrar) : Lambda<Any?>(2), Function2<DiScope, DefinitionArgs, Any?> {
    override fun invoke(scope: DiScope, parameters: DefinitionArgs): Any {
        // The qualifier comes from the parent of the owner's host scope, not from the scope passed
        // in; parameters are ignored.
        val qualifier = owner.host.parentScope().qualifier()
        return ScopedClient(qualifier)
    }

}

package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object HandlerFactory : Lambda<Any?>(2), Function2<DiScope, DefinitionArgs, Any?> {
    override fun invoke(scope: DiScope, parametersHolder: DefinitionArgs): Any? {
        // Builds a new AdapterHandler on every call, from the adapter in the scope.
        return AdapterHandler(scope.get(null, TypefaceRecyclerAdapter::class, null) as TypefaceRecyclerAdapter)
    }

}

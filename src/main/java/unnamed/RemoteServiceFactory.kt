package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ServiceHandler: Scope.(ParametersHolder) -> SendRequestsScheduler = {
    SendRequestsScheduler(get())
}

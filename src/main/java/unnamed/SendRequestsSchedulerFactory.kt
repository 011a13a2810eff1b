/*
 * Builds a new SendRequestsScheduler on each call from one dependency resolved by type from the
 * scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val sendRequestsSchedulerFactory: Scope.(ParametersHolder) -> SendRequestsScheduler = {
    SendRequestsScheduler(get())
}

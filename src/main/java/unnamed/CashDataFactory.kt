/*
 * A Koin-style definition that builds a fresh, empty CashData on each call, whatever scope and
 * parameters it is given.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Two-argument factory ignoring both arguments, always returning CashData(null).
 */
object CashDataFactory : Lambda<CashData>(2), Function2<Scope, ParametersHolder, CashData> {
  override fun invoke(scope: Scope, params: ParametersHolder): CashData {
  return CashData(null)
  }
}

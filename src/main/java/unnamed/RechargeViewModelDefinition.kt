/*
 * Koin definition that builds a RechargeViewModel only from definitions already in the scope; if
 * one is missing, scope.get throws and no view model is made.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class RechargeViewModelDefinition : (Scope, ParametersHolder) -> RechargeViewModel {
    /**
     * Looks up five dependencies by type and passes them in constructor order; params is never
     * read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RechargeViewModel {
        // The declared type of each local is what scope.get looks up, so changing a type changes
        // which definition gets injected.
        val paymentInfoHandler: GetPaymentInfoUseCase = scope.get()
        val genericWebViewUseCase: GenericWebViewUseCase = scope.get()
        val satispayUseCase: SatispayUseCase = scope.get()
        val chargeUseCase: SatispayChargeStatusUseCase = scope.get()
        val rechargeUrlUseCase: GetRechargeWebViewUrlUseCase = scope.get()
        return RechargeViewModel(
            paymentInfoHandler,
            genericWebViewUseCase,
            satispayUseCase,
            chargeUseCase,
            rechargeUrlUseCase
        )
    }

    /**
     * The class holds no state, so one instance is shared.
     */
    companion object {
        @JvmField
        val INSTANCE = RechargeViewModelDefinition()
    }
}

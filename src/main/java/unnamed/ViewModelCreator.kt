package unnamed

class ViewModelCreator : (Scope, ParametersHolder) -> Any {
    /**
     * Looks up five dependencies with null first and third arguments and passes them in
     * constructor order; params is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val paymentInfoHandler = scope.get(null, PaymentInfoHandler::class, null)
        val getChannelListUseCase = scope.get(null, GetChannelListUseCase::class, null)
        val satispayHandler = scope.get(null, SatispayHandler::class, null)
        val chargeUseCase = scope.get(null, SatispayChargeStatusUseCase::class, null)
        val dispatchers = scope.get(null, AppDispatchers::class, null)
        return OfferWebViewModel(
            paymentInfoHandler,
            getChannelListUseCase,
            satispayHandler,
            chargeUseCase,
            dispatchers
        )
    }

    /**
     * The class holds no state, so one instance is shared.
     */
    companion object {
        @JvmField
        val INSTANCE = ViewModelCreator()
    }
}

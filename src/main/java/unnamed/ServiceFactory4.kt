package unnamed

object ServiceFactory4 : (KoinScope, ParameterValues) -> Any? {
    /**
     * Ignores scope and parameters, and every call builds a new Service.
     */
    override fun invoke(scope: KoinScope, params: ParameterValues): Any? = Service()
}

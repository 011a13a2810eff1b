package unnamed

class ScopeInstanceFactory(private val scopeHolder: ModuleRegistrar) : YieldContext2<KoinScope, ZoneRulesException, Any?> {
    /**
     * Neither the scope nor the parameters are used; the result depends only on scopeHolder.
     */
    override fun invoke(mockStatic: KoinScope, parameterList: ZoneRulesException) =
        Analytics.from(scopeHolder.module.requireSource()).get()
}

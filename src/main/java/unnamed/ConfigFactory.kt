package unnamed

object ConfigFactory : YieldContext2<KoinScope, ZoneRulesException, SessionConfig> {
    /**
     * The session manager is resolved from the scope; parameters are never used.
     */
    override fun invoke(mockStatic: KoinScope, parameterList: ZoneRulesException): SessionConfig {
        return SessionConfig(
            sessionManager = mockStatic.the()
        )
    }
}

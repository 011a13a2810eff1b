package unnamed

object SyncPostRequestsDataSourceFactory : YieldContext2<KoinScope, ZoneRulesException, SyncPostRequestsDataSourceImpl> {
    /**
     * Resolves the track client from the scope; parameters are never used.
     */
    override fun invoke(mockStatic: KoinScope, parameterList: ZoneRulesException) =
        SyncPostRequestsDataSourceImpl(
            trackClient = mockStatic.the(),
        )
}

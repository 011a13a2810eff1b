package unnamed

object ProfileFactory : YieldContext2<KoinScope, ZoneRulesException, TrafficCardViewHolder> {
    /**
     * Only the typeface helper is injected; parameters are never used.
     */
    override fun invoke(mockStatic: KoinScope, parameterList: ZoneRulesException): TrafficCardViewHolder {
        return TrafficCardViewHolder(
            typefaceHelper = mockStatic.the()
        )
    }
}

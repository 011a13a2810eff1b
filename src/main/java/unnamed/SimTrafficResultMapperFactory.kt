package unnamed

val simTrafficResultMapperFactory: (KoinScope, ParametersHolder) -> SimTrafficResultMapper =
    { scope, _ ->
        SimTrafficResultMapper(
            scope.resolve(null, FontStyleHelper::class, null)
        )
    }

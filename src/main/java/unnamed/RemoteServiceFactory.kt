package unnamed

private val ServiceHandler: KoinScope.(ParameterValues) -> RemoteServiceFactory = {
    RemoteServiceFactory(get(null, RechargeRoute::class, null) as RechargeRoute)
}

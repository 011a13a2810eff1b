package unnamed

class LazyInstanceCreator(
    val scope: TrustContext,
    val parametersHolder: PeerCertificatesSource,
    val instanceContext: InstanceContext
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The module has to be set before this runs
        val module = scope.certificateCleaner!!

        // The holder is read on each invoke, not once when the creator is built.
        return module.clean(parametersHolder.get(), instanceContext.hostname)
    }
}

/*
 * A deferred task that cleans a peer certificate chain for the target host with the trust
 * context's cleaner, returning the cleaned result each time it is invoked.
 */
package unnamed

class CleanPeerCertificatesAction(
    val trustContext: TrustContext,
    val peerCertificates: PeerCertificatesSource,
    val target: CertificateCheckTarget
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The cleaner has to be set before this runs
        val cleaner = trustContext.certificateCleaner!!

        // The certificates are read on each invoke, not once when the action is built.
        return cleaner.clean(peerCertificates.get(), target.hostname)
    }
}

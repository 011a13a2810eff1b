package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.BasicTrustRootIndex
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * What a platform does for TLS connections: sets up a socket's ALPN protocols, reads the one the
 * handshake chose, says whether clear text may go to a host, cleans certificate chains and logs.
 */
abstract class TlsPlatform {

    /** A cleaner that rebuilds a chain from the certificates [trustManager] trusts as roots. */
    open fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
        BasicCertificateChainCleaner(BasicTrustRootIndex(*trustManager.acceptedIssuers))

    /** Offers [protocols] on [sslSocket] for the handshake with [hostname]. */
    abstract fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /** The protocol the handshake on [sslSocket] agreed, or null when none was. */
    abstract fun getSelectedProtocol(sslSocket: SSLSocket): String?

    abstract fun isCleartextTrafficPermitted(hostname: String): Boolean

    /** Logs [message], as a warning when [level] is Platform.WARN, with [t] when there is one. */
    abstract fun logPlatformMessage(level: Int, message: String, t: Throwable?)
}

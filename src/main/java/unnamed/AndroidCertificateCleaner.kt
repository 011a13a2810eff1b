/*
 * OkHttp chain cleaner backed by the platform's trust manager extensions, so OkHttp's pinning
 * checks see the chain Android itself accepts.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Cleans a server's certificate chain with Android's own trust checks: the platform verifies the
 * chain for the host and gives back the path it trusts, up to the root.
 */
class AndroidCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // Any element that is not an X509Certificate fails this cast with a ClassCastException.
        val certificates = chain.map { it as X509Certificate }.toTypedArray()
        try {
            // The auth type is fixed to RSA. The returned trusted path can differ from the
            // received chain, for example in its root.
            return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            // The trust failure is converted to the declared SSLPeerUnverifiedException and kept
            // as its cause.
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }

    /**
     * Equality and hashCode both go by the identity of the trust manager; the extensions object is
     * not compared.
     */
    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}

/*
 * Produces the X509 chain for a host, cleaned by the context's certificateCleaner when one is set.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class CertificateLoader(
    val context: TrustContext,
    val certificates: List<Certificate>,
    val hostname: String
) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        // A null cleaner leaves the list unchanged.
        val cleaned = context.certificateCleaner?.clean(certificates, hostname) ?: certificates
        return cleaned.map { it as X509Certificate }
    }
}

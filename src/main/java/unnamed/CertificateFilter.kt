package unnamed

import java.security.cert.X509Certificate

/**
 * Returns the certificate to use in place of the given one, or null when there is none.
 */
interface CertificateFilter {
    fun filterCertificate(certificate: X509Certificate): X509Certificate?
}

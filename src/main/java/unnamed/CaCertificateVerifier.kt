package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * A [CertificateFilter] of candidate CA certificates which verifies paths comprising a candidate certificate and exactly one CA certificate.
 */
class CaCertificateVerifier(
    vararg caCerts: X509Certificate,
) : CertificateFilter {

    /**
     * Groups CA certificates by subject name in argument order. Duplicate certificates collapse in
     * the set, and several keys under one name all remain candidates.
     */
    private val issuersByPrincipal: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = caCerts
        .groupByTo(linkedMapOf<X500Principal, MutableList<X509Certificate>>(),
            keySelector = { it.subjectX500Principal },
            valueTransform = { it }
        )
        .mapValuesTo(linkedMapOf<X500Principal, LinkedHashSet<X509Certificate>>(),
            transform = { it.value.toCollection(linkedSetOf()) }
        )

    /**
     * Returns the CA certificate named as issuer of [certificate] whose key verifies its signature, or null.
     */
    override fun filterCertificate(certificate: X509Certificate): X509Certificate? {
        // Only issuers whose name matches a CA subject are tried, and an unknown issuer returns
        // null without any signature check.
        val issuers = issuersByPrincipal[certificate.issuerX500Principal] ?: return null

        return issuers
            .firstOrNull { issuer ->
                try {
                    // verify throws on a key mismatch or a bad signature, and any exception just
                    // moves on to the next candidate.
                    certificate.verify(issuer.publicKey)
                    true
                } catch (_: Exception) {
                    false
                }
            }
    }

    final override fun equals(other: Any?): Boolean =
        other === this || (other is CaCertificateVerifier && other.issuersByPrincipal == issuersByPrincipal)

    override fun hashCode(): Int = issuersByPrincipal.hashCode()
}

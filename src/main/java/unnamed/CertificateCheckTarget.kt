/*
 * Supplies the host name that peer certificates are cleaned against.
 */
package unnamed

/**
 * The connection target a certificate check is made for: the host it names.
 */
interface CertificateCheckTarget {
    val hostname: String
}

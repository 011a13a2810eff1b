/*
 * Callers get the list by calling get each time they need it.
 */
package unnamed

import java.security.cert.Certificate

/**
 * Supplies the certificates a server presented in its handshake.
 */
interface PeerCertificatesSource {
    fun get(): List<Certificate>
}

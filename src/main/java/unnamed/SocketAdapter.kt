/*
 * Hooks for one kind of SSL socket. matchesSocket picks the adapter for a socket,
 * configureTlsExtensions gives the socket a host name and a protocol list, and getSelectedProtocol
 * reads the outcome.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

internal interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /**
     * Returns null when no protocol has been selected for the socket.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun isSupported(): Boolean
}

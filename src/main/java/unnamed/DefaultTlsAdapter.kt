/*
 * Applies ALPN through the standard SSLParameters API. configureTlsExtensions writes the protocol
 * names before the handshake, and getSelectedProtocol reads the negotiated protocol afterwards.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * Socket adapter for any TLS socket: offers the protocols through the socket's SSL parameters
 * and reads the chosen one back from the socket.
 */
internal class DefaultTlsAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = true

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val parameters = sslSocket.sslParameters
        parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
        // sslParameters returns a copy, so the changed copy must be set back for it to take
        // effect.
        sslSocket.sslParameters = parameters
    }

    /** Null when no protocol was agreed, or when the socket cannot tell. */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        try {
            // An empty string and null both end up as null.
            sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }
        } catch (e: UnsupportedOperationException) {
            // Socket implementations without ALPN support throw this.
            null
        }

    override fun isSupported(): Boolean = true
}

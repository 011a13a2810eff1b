package unnamed

import javax.net.ssl.SSLSocket

internal interface SocketProtocolSelector {
    fun supportsProtocol(sslSocket: SSLSocket): Boolean

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Certificate2>)

    /**
     * Returns null when no protocol has been selected for the socket.
     */
    fun selectProtocol(sslSocket: SSLSocket): String?

    val isSupported: Boolean
}

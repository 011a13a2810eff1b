package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

internal interface SocketProtocolSelector {
    fun supportsProtocol(sslSocket: SSLSocket): Boolean

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /**
     * Returns null when no protocol has been selected for the socket.
     */
    fun selectProtocol(sslSocket: SSLSocket): String?

    fun isSupported(): Boolean
}

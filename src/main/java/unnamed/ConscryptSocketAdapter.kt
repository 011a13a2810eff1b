/*
 * Sets up TLS extensions on Conscrypt sockets only. Every call first checks matchesSocket, so
 * sockets from other providers are never configured and report a null protocol. ALPN names take
 * effect only when set before the handshake, and getSelectedProtocol reads the negotiated name
 * afterward.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

/**
 * Socket adapter for Conscrypt sockets.
 */
class ConscryptSocketAdapter : SocketAdapter {

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!matchesSocket(sslSocket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isSupported(): Boolean
    {
        return ConscryptPlatform.isSupported
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        name: String?,
        protocols: List<Protocol>
    ) {
      if(matchesSocket(sslSocket))
      {
          Conscrypt.setUseSessionTickets(sslSocket,true)
          // Protocol values become ALPN name strings, keeping list order.
          Conscrypt.setApplicationProtocols(sslSocket,Platform.alpnProtocolNames(protocols).toTypedArray()) }
    }
}

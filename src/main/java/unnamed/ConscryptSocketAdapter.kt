package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

/**
 * Socket adapter for Conscrypt sockets.
 */
class ConscryptSocketAdapter : SocketProtocolSelector {

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        if (!supportsProtocol(sslSocket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun supportsProtocol(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isSupported(): Boolean
    {
        return ConscryptPlatform.isSupported
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        name: String?,
        protocols: List<Protocol>
    ) {
      if(supportsProtocol(sslSocket))
      {
          Conscrypt.setUseSessionTickets(sslSocket,true)
          Conscrypt.setApplicationProtocols(sslSocket,Platform.alpnProtocolNames(protocols).toTypedArray()) }
    }
}

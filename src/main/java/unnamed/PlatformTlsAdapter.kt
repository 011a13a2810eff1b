package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.Android10SocketAdapter

/**
 * Socket adapter for the TLS sockets of Android 10 and up, through the platform's own
 * android.net.ssl.SSLSockets.
 */
internal class PlatformTlsAdapter : SocketProtocolSelector {

    private val adapter = Android10SocketAdapter()

    override fun supportsProtocol(sslSocket: SSLSocket): Boolean = adapter.matchesSocket(sslSocket)

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        adapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? = adapter.getSelectedProtocol(sslSocket)

    override fun isSupported(): Boolean = adapter.isSupported()
}

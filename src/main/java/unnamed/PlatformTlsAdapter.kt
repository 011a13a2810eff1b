/*
 * Forwards every SocketAdapter method unchanged to one OkHttp Android10SocketAdapter. Socket
 * matching, ALPN setup and reading the chosen protocol therefore behave exactly as in OkHttp.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.Android10SocketAdapter

/**
 * Socket adapter for the TLS sockets of Android 10 and up, through the platform's own
 * android.net.ssl.SSLSockets.
 */
internal class PlatformTlsAdapter : SocketAdapter {

    /**
     * One delegate per instance, created along with it.
     */
    private val adapter = Android10SocketAdapter()

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = adapter.matchesSocket(sslSocket)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        adapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = adapter.getSelectedProtocol(sslSocket)

    /**
     * Android10SocketAdapter reports support from the running Android version.
     */
    override fun isSupported(): Boolean = adapter.isSupported()
}

/*
 * Adapts OkHttp's platform hooks to Android. Certificate chains are cleaned through
 * X509TrustManagerExtensions when the trust manager allows it. TLS extension setup and
 * negotiated-protocol lookup go to the first socket adapter matching the socket. Cleartext checks
 * follow NetworkSecurityPolicy, and logs go to Logcat under the tag OkHttp. The adapter list is
 * fixed at construction in priority order and filtered by each adapter's isSupported.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.Log
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidPlatformAdapter : TlsPlatform() {
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // If the extensions constructor rejects the trust manager with IllegalArgumentException,
        // the superclass cleaner is used instead.
        val x509TrustManagerExtensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        return if (x509TrustManagerExtensions != null) {
            AndroidCertificateCleaner(trustManager, x509TrustManagerExtensions)
        } else {
            super.buildCertificateChainCleaner(trustManager)
        }
    }

    /**
     * When no adapter matches the socket, nothing is configured, and getSelectedProtocol returns
     * null.
     */
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        socketAdapters
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        socketAdapters
            .firstOrNull { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    override fun logPlatformMessage(
        level: Int,
        message: String,
        t: Throwable?,
    ) {
        // Platform.WARN maps to Log.WARN and every other level to Log.DEBUG; a throwable's stack
        // trace follows the message after a newline.
        val priority = if (level == Platform.WARN) Log.WARN else Log.DEBUG
        Log.println(priority, "OkHttp", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    private val socketAdapters: List<SocketAdapter> =
        listOfNotNull<SocketAdapter>(
            if (Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) PlatformTlsAdapter() else null,
            if (ConscryptPlatform.isSupported) ConscryptSocketAdapter() else null,
            DefaultTlsAdapter(),
        ).filter { it.isSupported() }

    companion object {
        @JvmField
        val isSupported: Boolean =
            Platform.isAndroid &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}

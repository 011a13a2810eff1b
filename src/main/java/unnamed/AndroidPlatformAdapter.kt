package unnamed

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatformAdapter : TlsPlatform() {
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateCleaner {
        // The constructor rejects unsupported trust managers with IllegalArgumentException, which
        // falls back to the base cleaner.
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

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<HttpProtocol>) {
        // The first adapter that supports the socket wins, so list order matters; with no match
        // nothing is configured.
        socketAdapters
            .firstOrNull { it.supportsProtocol(sslSocket) }
            ?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Gives null when no adapter supports the socket.
     */
    override fun selectProtocol(sslSocket: SSLSocket): String? =
        socketAdapters
            .firstOrNull { it.supportsProtocol(sslSocket) }
            ?.selectProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkPolicyCompat.isCleartextTrafficPermitted(NetworkSecurityPolicy.getInstance(), hostname)

    override fun logPlatformMessage(
        level: Int,
        message: String,
        t: Throwable?,
    ) {
        NavigationUtils.log(level, message, t)
    }

    /**
     * Order is platform (API 29 and up), then Conscrypt, then default; adapters that report no
     * support are dropped.
     */
    val socketAdapters: List<TlsSocketAdapter> =
        listOfNotNull<TlsSocketAdapter>(
            if (PlatformInfo.isAndroid && Build.VERSION.SDK_INT >= 29) PlatformTlsAdapter() else null,
            if (ConscryptSupport.isSupported) ConscryptTlsAdapter() else null,
            DefaultTlsAdapter(),
        ).filter { it.isSupported() }

    companion object {
        @JvmField
        val isSupported: Boolean =
            PlatformInfo.isAndroid &&
                    Build.VERSION.SDK_INT >= 29
    }
}

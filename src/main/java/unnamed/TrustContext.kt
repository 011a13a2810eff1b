package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * What a certificate pin check reads from its pinner: the cleaner that trims a server's chain to
 * the path up to a trusted root, when the pinner has one.
 */
class TrustContext(val certificateCleaner: CertificateChainCleaner?)

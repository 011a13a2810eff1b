package unnamed

/**
 * Adds no members. It behaves exactly as CertificateCleaner.
 */
class TypefaceView() : CertificateCleaner()

package unnamed

/**
 * Adds nothing to CertificateCleaner. It only gives it this name.
 */
class TypefaceRecyclerAdapter : CertificateCleaner()

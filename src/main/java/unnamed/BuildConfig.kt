/*
 * Both flags are compile-time constants, so code branching on them is fixed at build time.
 */
package unnamed

/**
 * Switches of the build: ANONYMIZE shows placeholder personal data instead of the user's, and
 * TESTFLIGHT marks a test build in which the profile cannot be edited. This build sets neither.
 */
object BuildConfig {
    const val ANONYMIZE = false
    const val TESTFLIGHT = false
}

/*
 * Logging environment enum whose getNumber exposes each constant's fixed code, from 0 to 3.
 */
package unnamed

enum class LogEnvironment(val code: Int) : EnumLite {
    LOG_ENVIRONMENT_UNKNOWN(0x0),
    LOG_ENVIRONMENT_AUTOPUSH(0x1),
    LOG_ENVIRONMENT_STAGING(0x2),
    LOG_ENVIRONMENT_PROD(0x3);

    override fun getNumber(): Int {
        return code
    }
}

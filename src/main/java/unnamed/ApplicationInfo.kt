/*
 * Immutable description of the app and device. Only sessionSdkVersion and logEnvironment have
 * defaults, and they sit between required parameters, so callers must use named arguments to skip
 * them.
 */
package unnamed

data class ApplicationInfo(val appId: String,
                           val deviceModel: String,
                           val sessionSdkVersion : String = "1.0.2",
                           val osVersion: String,
                           val logEnvironment: LogEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD,
                           val androidAppInfo : AndroidApplicationInfo)

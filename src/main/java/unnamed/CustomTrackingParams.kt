package unnamed

/**
 * Parameter keys the tracking code sets itself.
 */
object CustomTrackingParams {
    /** Sent as "1" on the first start after an app update. */
    const val APP_VERSION_UPDATE_KEY = "cs804"
}

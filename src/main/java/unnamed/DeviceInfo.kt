package unnamed

/**
 * The device's id (ANDROID_ID), as DeviceIdFactory reads it.
 */
data class DeviceInfo(override val deviceId: String?) : DeviceIdProvider

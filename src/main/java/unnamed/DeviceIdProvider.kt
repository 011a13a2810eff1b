/*
 * The id is nullable, so callers must handle a missing id.
 */
package unnamed

/**
 * Gives the device's id.
 */
interface DeviceIdProvider {
    val deviceId: String?
}

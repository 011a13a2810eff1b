/*
 * Mutable holder of one optional version string, null by default.
 */
package unnamed

/**
 * What the start screen is told when the user declines an optional update: the app version the
 * update dialog offered.
 */
class Config {
    var app_version: String? = null
}

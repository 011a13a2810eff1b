package unnamed

/**
 * The session settings a [ResultLoader] reads from its cache file.
 */
class SessionSettingsResult

package unnamed

/**
 * A set of session settings, and whether it was fetched rather than made up empty.
 */
class SessionSettingsResult(val settings: Map<String, Any?>, val fetched: Boolean)

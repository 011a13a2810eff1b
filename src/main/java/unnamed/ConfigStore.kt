package unnamed

/**
 * Holds the configuration values read so far, by key.
 */
class ConfigStore {
    val values = HashMap<String, Any?>()
}

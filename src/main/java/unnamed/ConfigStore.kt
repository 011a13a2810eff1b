package unnamed

/**
 * The store of configuration values that AnalyticsHelper.configStore can be given.
 */
class ConfigStore

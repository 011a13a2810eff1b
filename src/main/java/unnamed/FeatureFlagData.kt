package unnamed

/**
 * The feature flags a [Transformer] takes into account.
 */
class FeatureFlagData

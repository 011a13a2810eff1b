package unnamed

/**
 * Adds nothing of its own, so all behaviour comes from AnalyticsHelper.
 */
class FontStyleHelper : AnalyticsHelper()

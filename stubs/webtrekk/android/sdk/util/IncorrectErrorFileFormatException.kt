package webtrekk.android.sdk.util

/**
 * Stand-in for the tracking SDK's IncorrectErrorFileFormatException (not served here): thrown
 * when a stored crash file does not follow the expected record layout.
 */
class IncorrectErrorFileFormatException(message: String) : Exception(message)
